// Stand-ins under invented names for library internals (androidx.navigation's NavBackStackEntry), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 2).
package app.navigation.entry

class BackStackEntryLike
