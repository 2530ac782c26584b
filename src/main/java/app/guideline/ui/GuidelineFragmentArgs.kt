/*
 * Converts the required, non-null Video navigation argument to and from a Bundle under the key
 * "video". fromBundle checks the key, then the Video type, then the stored value, in that order,
 * and throws on the first failure.
 */
package app.guideline.ui

import android.os.Bundle
import android.os.Parcelable
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import java.io.Serializable
import androidx.navigation.NavArgs

data class GuidelineFragmentArgs(val video: Video) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("video", video) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuidelineFragmentArgs {
            // The class loader is set before any read so a parcelled Video can be rebuilt with the
            // app's classes.
            bundle.classLoader = GuidelineFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("video")) {
                throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
            }
            // The reflective check rejects a Video type that is neither Parcelable nor
            // Serializable with UnsupportedOperationException.
            if (!Parcelable::class.java.isAssignableFrom(Video::class.java) && !Serializable::class.java.isAssignableFrom(
                    Video::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    Video::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key present with a null value throws IllegalArgumentException; a value of another
            // type throws ClassCastException from the cast.
            val video = bundle["video"] as Video? ?: throw IllegalArgumentException(
                "Argument \"video\" is marked as non-null but was passed a null value."
            )
            return GuidelineFragmentArgs(video)
        }
    }
}
