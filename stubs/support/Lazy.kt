// Stand-in for a lazy holder under an invented name (app.ads2.AdsInitializer): Kotlin's Lazy.
package support

typealias Lazy<T> = kotlin.Lazy<T>
