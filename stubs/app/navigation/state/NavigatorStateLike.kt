// Stand-ins under invented names for library internals (androidx.navigation's NavigatorState), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 2).
package app.navigation.state

class NavigatorStateLike
