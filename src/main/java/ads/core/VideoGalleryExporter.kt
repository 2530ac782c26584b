/*
 * Copies a video file into a DCIM subfolder and then invokes callback. On Android Q and later the
 * copy goes through MediaStore: a row is inserted with a relative path, the file is streamed into
 * that URI, and callback receives the URI. On older versions the file is written directly into the
 * public folder and handed to the media scanner, with ScanCompletedCallback wrapping callback.
 * Only IOException is caught and printed, and then callback is not called.
 */
package ads.core

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.media.ScanCompletedCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object VideoGalleryExporter {

    @JvmStatic
    fun saveVideoToGallery(
        context: Context,
        sourcePath: String,
        callback: (Any?) -> Any?,
    ) {
        try {
            // The current millisecond in the name gives repeated saves distinct file names.
            val videoFileName =
                "this_or_that_video_${System.currentTimeMillis()}.mp4"
            val filePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path +
                    "/This Or That"
            val mediaDir = File(filePath)

            // The folder is created in both branches, even though the Q path writes through
            // MediaStore and never uses file.
            if (!mediaDir.exists()) {
                mediaDir.mkdirs()
            }

            val file = File(mediaDir, videoFileName)

            if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.Q
            ) {
                val resolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, videoFileName)
                    put(
                        MediaStore.MediaColumns.MIME_TYPE,
                        "video/mp4",
                    )
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM +
                            "/This Or That",
                    )
                }
                val uri = resolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    contentValues,
                )

                // A null URI from insert skips both the copy and the callback without any error.
                uri?.let {
                    val sourceFile = File(sourcePath)
                    FileInputStream(sourceFile).use { inputStream ->
                        val outputStream: OutputStream? =
                            resolver.openOutputStream(it)
                        // If openOutputStream returns null, nothing is written, but callback still
                        // receives the inserted URI.
                        outputStream?.use { output ->
                            inputStream.copyTo(
                                output,
                                8 * 1024,
                            )
                        }
                    }
                    callback.invoke(it)
                }
            } else {
                FileInputStream(File(sourcePath)).use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(1024)
                        // read returns -1 at the end of the stream, which ends the loop; each
                        // chunk of up to 1024 bytes is written as read.
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read <= 0) {
                                break
                            }
                            outputStream.write(buffer, 0, read)
                        }
                        outputStream.flush()
                    }
                }
                // The scan finishes asynchronously, so callback is reached through
                // ScanCompletedCallback rather than being called here directly.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.toString()),
                    null,
                    ScanCompletedCallback(1, callback),
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
