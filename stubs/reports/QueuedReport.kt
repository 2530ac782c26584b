// Stand-in for Crashlytics' report with session id under an invented name (not served).
package reports

class QueuedReport(val reportId: String)
