// Stand-ins under invented names for library internals (a java.util.concurrent.Future), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 4).
package app.rating

class AppRatingHostLike { var cancelled = false; fun cancel(mayInterrupt: Boolean) { cancelled = true } }
