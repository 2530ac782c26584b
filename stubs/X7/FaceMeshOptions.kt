// Stand-in for ML Kit's FaceMeshDetectorOptions under an invented name (not served), named only by
// ads.core.AppUtils.buildDetectorOptions: the use case it holds.
package X7

class c_2(@JvmField val a: Int)
