/*
 * Creates a new FaceAngleDetector on every invocation and returns it typed as Any.
 */
package app.camera

import app.media.FaceAngleDetector

object FaceAngleDetectorFactory : () -> Any {
    override fun invoke(): Any {
        return FaceAngleDetector()
    }
}
