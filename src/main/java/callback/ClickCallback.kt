package callback

/** A click (or pick) handed on with its value; returns what the handler makes of it. */
fun interface ClickCallback<in P, out R> {
    operator fun invoke(value: P): R
}
