/*
 * Holds the single required Video navigation argument for the reel item screen and rebuilds it
 * from a Bundle. fromBundle throws IllegalArgumentException when the "video" key is absent or maps
 * to null, and UnsupportedOperationException when Video is neither Parcelable nor Serializable.
 */
package app.reels

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import java.io.Serializable

data class ReelItemFragmentArgs(
    val video: Video,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReelItemFragmentArgs {
            // Set before any read, so the bundle unmarshals Video with this app's class loader.
            bundle.classLoader = ReelItemFragmentArgs::class.java.classLoader

            return if (bundle.containsKey("video")) {
                if (!Parcelable::class.java.isAssignableFrom(Video::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Video::class.java)
                ) {
                    throw UnsupportedOperationException("${Video::class.java.name}" +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns Any?, so the nullable cast keeps a stored null, which the
                // elvis then rejects.
                val video = bundle.get("video") as Video?
                video ?: throw IllegalArgumentException(
                    "Argument \"video\" is marked as non-null but was passed a null value.")
                ReelItemFragmentArgs(video)
            } else {
                throw IllegalArgumentException(
                    "Required argument \"video\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
