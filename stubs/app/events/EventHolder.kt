// Stand-ins under invented names for library internals (navigation-fragment's back-stack entry observer), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 2).
package app.events

class EventHolder(val kind: Int, val state: app.navigation.state.NavigatorStateLike, val entry: app.navigation.entry.BackStackEntryLike)
