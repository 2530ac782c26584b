// Stand-ins for CameraView's control enums under invented names (the real ones are
// com.otaliastudios.cameraview.controls.*).
package cameracontrols

enum class Flash { OFF, ON, AUTO, TORCH }

enum class CaptureMode { PICTURE, VIDEO }
