// Stand-ins under invented names for library internals (kotlin-reflect's lazy resolver context), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda.
package app.context

typealias ContextLike = D0.k_2
