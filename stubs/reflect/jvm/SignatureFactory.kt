// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.jvm

object SignatureFactory { fun field(name: String, desc: String): String = name + ":" + desc }
