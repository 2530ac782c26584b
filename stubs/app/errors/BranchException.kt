// Stand-ins under invented names for library internals (kotlin.NoWhenBranchMatchedException), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 14).
package app.errors

class BranchException(val code: Int) : RuntimeException()
