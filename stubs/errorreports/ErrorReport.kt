// Stand-in for the Facebook SDK's error report under an invented name (not served).
package errorreports

class ErrorReport(val timestamp: Long?)
