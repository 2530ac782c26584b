package media

import android.os.Handler
import com.google.android.exoplayer2.ExoPlayer

/** The sound list's player: [player] and the [handler] its progress ticks run on. */
interface SoundPlayer {
    val handler: Handler
    val player: ExoPlayer
}

/** A sound row that redraws when the preview changes. */
interface PreviewListener {
    fun updateViews()
}
