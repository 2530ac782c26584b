// Stand-in for Crashlytics' session event execution model, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package crashreport

class ExceptionDetails
class ExitDetails
class SignalDetails

class ExecutionDetails(val threads: List<*>?, val exception: ExceptionDetails?, val appExitInfo: ExitDetails?, val signal: SignalDetails, val binaries: List<*>)
