// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.descriptors

import reflect.builtins.BuiltInsLike
import reflect.descriptors.impl.ValueParameterLike

open class CallableDescriptorLike(val kind: Int, val containingDeclaration: Any?, val valueParameters: List<ValueParameterLike>)
open class ClassDescriptorLike
class ModuleDescriptorLike { fun builtIns() = BuiltInsLike() }
