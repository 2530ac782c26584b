// Stand-in for the Facebook SDK's InstrumentData under an invented name (not served).
package instrument

class InstrumentReport(val timestamp: Long?)
