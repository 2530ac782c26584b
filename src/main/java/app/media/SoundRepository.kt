/*
 * Plays one sound preview at a time on an ExoPlayer and keeps the previewed sound's state in
 * previewData. preview() stops the player, publishes a loading state, then loads and plays the
 * sound's URL. The player's playing callback then rewrites that state with isPlaying, loading
 * cleared and the current position. Each change goes through update(), which tells every
 * registered row to redraw.
 */
package app.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoldeBexPreviewData
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import media.PreviewListener
import media.SoundPlayer

/** Plays the tapped sound of the sound list and tells the rows ([listeners]) what it plays ([previewData]). */
class SoundRepository(context: Context) : SoundPlayer {
    override val handler = Handler(Looper.getMainLooper())
    override val player: ExoPlayer = ExoPlayer.Builder(context).build()
    val listeners = mutableListOf<PreviewListener>()
    var previewData: SoldeBexPreviewData? = null
        private set

    init {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                previewData?.let { update(it.copy(isPlaying = isPlaying, isLoading = false, progress = player.currentPosition)) }
            }
        })
    }

    /** Starts [sound] from its beginning; null stops the preview. */
    fun preview(sound: Sound?) {
        player.stop()
        if (sound == null) return update(null)
        update(SoldeBexPreviewData(sound.id, isPlaying = false, progress = 0L, isLoading = true))
        player.setMediaItem(MediaItem.fromUri(sound.url))
        player.prepare()
        player.play()
    }

    private fun update(data: SoldeBexPreviewData?) {
        previewData = data
        // Rows read previewData in updateViews, so it is assigned before any row is told.
        listeners.forEach { it.updateViews() }
    }
}
