package app.state

/** One value handed on as is (the language list's checked index). */
class ValueHolder<T>(val value: T) {
    companion object {
        @JvmStatic
        fun <T> of(value: T) = ValueHolder(value)
    }
}
