package app.core

/** The wall clock the ad code times its loaded ads by. */
object ErrorLogger {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
