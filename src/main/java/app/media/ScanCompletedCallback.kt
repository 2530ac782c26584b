package app.media

import android.media.MediaScannerConnection
import android.net.Uri

// Passes either the scanned path or its content URI to the callback, depending on resultType
class ScanCompletedCallback(
    val resultType: Int,
    val callback: ((Any?) -> Any?)?,
) : MediaScannerConnection.OnScanCompletedListener {
    /**
     * resultType 0 forwards the path and any other value forwards the uri. Both are asserted
     * non-null, so a failed scan that reports a null uri throws here.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (resultType) {
            0 -> callback?.invoke(path!!)
            else -> callback?.invoke(uri!!)
        }
    }
}
