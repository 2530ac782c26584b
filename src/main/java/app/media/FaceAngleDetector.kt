package app.media

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzli
import com.google.android.gms.internal.mlkit_vision_common.zzlk
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.facemesh.FaceMesh as FaceResult
import com.google.mlkit.vision.facemesh.FaceMeshDetector as FaceDetector
import com.google.mlkit.vision.facemesh.FaceMeshPoint as FaceLandmark
import shared.BitmapUtils
import java.util.concurrent.ExecutionException
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The caller must assign a FaceDetector to builder before estimateRollAngle is called.
 */
class FaceAngleDetector {
    var builder: FaceDetector? = null

    // Estimate the roll angle of the face in the image
    @Throws(InterruptedException::class, ExecutionException::class)
    fun estimateRollAngle(image: Image, rotationDegrees: Int): Float? {
        // Captured before any conversion and passed to the logging call below.
        val currentRealtimeMillis = SystemClock.elapsedRealtime()
        Preconditions.checkNotNull(image, "Please provide a valid image")
        InputImage.validateRotation(rotationDegrees)
        Preconditions.checkArgument(
            image.format == ImageFormat.JPEG || image.format == ImageFormat.YUV_420_888,
            "Only JPEG and YUV_420_888 are supported now"
        )

        val planes = image.planes
        val imageSize: Int
        val inputImage: InputImage
        // JPEG is decoded and rotated into a bitmap, so that InputImage carries no separate
        // rotation; YUV keeps the raw image and passes rotationDegrees on.
        if (image.format == ImageFormat.JPEG) {
            // For JPEG the size is the limit of the single plane's buffer
            imageSize = image.planes[0].buffer.limit()
            Preconditions.checkArgument(
                image.format == ImageFormat.JPEG,
                "Only JPEG is supported now"
            )
            val jpegPlanes: Array<out Image.Plane>? = image.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            // Rewinding resets the position so the whole buffer is read even if it was consumed
            // earlier; remaining then equals limit.
            buffer.rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, remaining)
            val rotateBitmap = BitmapUtils.rotateBitmap(
                decodeByteArray,
                rotationDegrees,
                decodeByteArray.width,
                decodeByteArray.height
            )
            inputImage = InputImage(rotateBitmap)
        } else {
            // Each plane is rewound so detection reads every buffer from its start.
            for (plane in planes) {
                if (plane.buffer != null) {
                    // Rewind the buffer to prepare for reading
                    plane.buffer.rewind()
                }
            }

            // Get the image width and height
            val imageWidth = image.width
            val imageHeight = image.height

            // Create an InputImage from the media image with rotation degrees
            inputImage = InputImage(image, imageWidth, imageHeight, rotationDegrees)

            // Calculate the total buffer size of the Y plane and the U/V planes combined
            imageSize = image.planes[0].buffer.limit() * 3 / 2
        }
        // For YUV the reported size is the Y limit times 3/2, which assumes 4:2:0 chroma; e.g. a Y
        // limit of 307200 gives 460800.
        zzlk.zza(
            zzli.zzb("vision-common"),
            image.format,
            5,
            currentRealtimeMillis,
            image.height,
            image.width,
            imageSize,
            rotationDegrees
        )
        // Without an assigned detector this fails before any detection runs.
        val faceDetector = builder
        if (faceDetector == null) {
            throw IllegalStateException("Face detection not initialized")
        }

        // The detector checks that it is open and that the image is at least 32 px each way.
        val task: Task<*> = faceDetector.process(inputImage)
        // Tasks.await blocks, throws IllegalStateException on the main thread, and rethrows a
        // failed task as ExecutionException.
        val faceDetectResult = Tasks.await(task) as List<*>
        if (faceDetectResult.isEmpty()) {
            return null
        }

        // Only the first detected face is used; any others are ignored.
        val bestFaceResult = faceDetectResult.first() as FaceResult

        // Get the face landmarks from the best face result
        val faceLandmarks = bestFaceResult.allPoints

        // Find the first landmarks of types 130 and 263, each with its own pass
        var leftEye: FaceLandmark? = null
        val leftIterator = faceLandmarks.iterator()
        while (leftIterator.hasNext()) {
            val landmark = leftIterator.next() as FaceLandmark
            if (landmark.index == 130) {
                leftEye = landmark
                break
            }
        }

        var rightEye: FaceLandmark? = null
        val rightIterator = faceLandmarks.iterator()
        while (rightIterator.hasNext()) {
            val landmark = rightIterator.next() as FaceLandmark
            if (landmark.index == 263) {
                rightEye = landmark
                break
            }
        }

        // If either eye landmark is null, return null
        if (leftEye == null || rightEye == null) {
            return null
        }

        // Calculate the angles
        val rightEyePos = rightEye.position
        val leftEyePos = leftEye.position
        val dx = rightEyePos.x - leftEyePos.x
        val dy = rightEyePos.y - leftEyePos.y
        val dz = rightEyePos.z - leftEyePos.z

        // atan2 gives -π..π radians, converted to degrees; e.g. dx = 10, dy = 10 gives 45, and dx
        // = -10, dy = 0 gives 180.
        val rollDegrees = ((atan2(dy.toDouble(), dx.toDouble()).toFloat() * 180) / PI).toFloat()
        val pitchDegrees = atan2(dz.toDouble(), sqrt(dx.pow(2) + dy.pow(2)).toDouble()).toFloat()

        return rollDegrees // Return only the roll angle
    }
}
