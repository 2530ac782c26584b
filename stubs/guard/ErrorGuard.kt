// Stand-in for the Facebook SDK's CrashShieldHandler under an invented name (not served).
package guard

object ErrorGuard {
    @JvmStatic
    fun isDisabled(type: Class<*>): Boolean = false

    @JvmStatic
    fun handle(type: Class<*>, t: Throwable) {}
}
