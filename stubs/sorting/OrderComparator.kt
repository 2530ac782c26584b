// Stand-in for a myTarget SDK comparator (not served): wifi scan results, strongest first.
package sorting

import android.net.wifi.ScanResult

class OrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (b as ScanResult).level.compareTo((a as ScanResult).level)
}
