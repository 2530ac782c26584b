package app.media

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * What the player of [manager] tells the screen about [url]: the first frame (the screen hides its
 * spinner), play and pause (its play icon), and a failed load (logged).
 */
class MediaPreparedListener(private val manager: VideoPlayerManager, private val url: String) : Player.Listener {
    override fun onRenderedFirstFrame() {
        manager.listener?.invoke()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        manager.onPlayingChanged?.invoke(isPlaying)
        manager.analyticsListener?.invoke(isPlaying, 1L, !isPlaying)
    }

    override fun onPlayerError(error: PlaybackException) {
        android.util.Log.e("VideoPlayerManager", "cannot play $url", error)
    }
}
