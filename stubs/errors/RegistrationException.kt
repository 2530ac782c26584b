// Stand-in for Koin's DefinitionOverrideException, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package errors

class RegistrationException(message: String, val kind: Int) : RuntimeException(message)
