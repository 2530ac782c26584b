// Stand-in for CameraView's VideoResult.Stub (package-private constructor there): a video result's
// settings.
package app.camera.task

import java.io.File

class VideoResultHolder {
    var file: File? = null
    var snapshot = false
    var facing = 0
    var orientation = 0
    var videoBitRate = 0
    var audioBitRate = 0
    var maxDuration = 0
    var maxSize = 0L
    var audioMode = 0
}
