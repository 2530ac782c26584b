// Stand-ins under invented names for library internals (Koin's Module), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 5).
package app.di.module

class OptionsBuilder(val createdAtStart: Boolean)
