// Stand-in for androidx.core's Consumer under an invented name, as the library copy uses it.
package consumer

fun interface ResultConsumer {
    fun accept(value: Any?)
}
