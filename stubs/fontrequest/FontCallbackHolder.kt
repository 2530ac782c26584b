// Stand-in for androidx.core's font request internals: the callback a font result goes to.
package fontrequest

class FontCallbackHolder(val callback: Any?)
