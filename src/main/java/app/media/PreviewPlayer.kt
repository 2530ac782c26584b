/*
 * Streams a remote clip into a looping MediaPlayer. loadUrl resets the player, points it at a file
 * under a fixed base address with an authorization header, and prepares it asynchronously;
 * onPrepared then starts playback.
 */
package app.media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import secrets.SecretStore

class PreviewPlayer(val context: Context) : MediaPlayer.OnPreparedListener {

    val player: MediaPlayer = MediaPlayer()

    fun loadUrl(url: String) {
        try {
            // reset() returns a reused player to idle, so setDataSource can be called again.
            player.reset()
            val uri = Uri.parse("https://raw.githubusercontent.com/sample-org/sample-data/this_or_that/" + url)
            val token: String = SecretStore(12).read("github_token")
            val headers = hashMapOf(
                "Accept" to "application/vnd.github.v3.raw",
                "Authorization" to ("token " + token),
            )
            player.setDataSource(context, uri, headers)
            player.prepareAsync()
            player.isLooping = true
            player.setOnPreparedListener(this)
        } catch (e: Exception) {
            // Failures are only printed, so the caller gets no error.
            e.printStackTrace()
        }
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        player.start()
    }
}
