package app.camera

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video

/** The camera's arguments: the video whose filter and sound to record with (none from Home). */
data class CameraFragmentArgs(val video: Video? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("video", video) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            bundle.classLoader = CameraFragmentArgs::class.java.classLoader
            return CameraFragmentArgs(bundle.getParcelable("video"))
        }
    }
}
