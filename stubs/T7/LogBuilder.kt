// Stand-in for an ML Kit logging builder under an invented name (not served), named only by
// ads.core.AppUtils.buildDetectorOptions: it holds the use case it is given.
package T7

class b_2(val kind: Int) {
    @JvmField var c: Any? = null
}
