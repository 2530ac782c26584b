// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.utils

class CollectorLike { val items = ArrayList<Any?>(); fun add(item: Any?) { items.add(item) } }
