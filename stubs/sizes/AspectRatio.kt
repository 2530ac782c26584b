// Stand-in for CameraView's AspectRatio under an invented package.
package sizes

class AspectRatio private constructor(val x: Int, val y: Int) {
    companion object {
        @JvmStatic
        fun of(x: Int, y: Int): AspectRatio = AspectRatio(x, y)
    }
}
