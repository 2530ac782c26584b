// Stand-in for the Facebook SDK's crash shield handler class under an invented name (not served).
package crashhandler

class InstrumentReportHandler
