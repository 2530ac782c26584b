// Stand-in for ML Kit face mesh detection (com.google.mlkit:face-mesh-detection, not served): the
// client it gives finds no face, as a device without the detection engine would report.
package com.google.mlkit.vision.facemesh

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.PointF3D

object FaceMeshDetection {
    @JvmStatic
    fun getClient(options: FaceMeshDetectorOptions): FaceMeshDetector = object : FaceMeshDetector {
        override fun process(image: InputImage): Task<List<FaceMesh>> = Tasks.forResult(emptyList())
        override fun close() {}
    }
}

class FaceMeshDetectorOptions private constructor(val useCase: Int) {
    class Builder {
        private var useCase = FACE_MESH
        fun setUseCase(useCase: Int) = apply { this.useCase = useCase }
        fun build() = FaceMeshDetectorOptions(useCase)
    }

    companion object {
        const val BOUNDING_BOX_ONLY = 0
        const val FACE_MESH = 1
    }
}

/** A detector of face meshes in an image. */
interface FaceMeshDetector {
    fun process(image: InputImage): Task<List<FaceMesh>>
    fun close()
}

/** One detected face: its mesh points. */
class FaceMesh(val allPoints: List<FaceMeshPoint>)

/** A mesh point: its index in the 468-point mesh and its position. */
class FaceMeshPoint(val index: Int, val position: PointF3D)
