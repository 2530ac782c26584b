// Stand-in for media3's AudioRendererEventListener.EventDispatcher under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package audioevents

import android.os.Handler

fun interface AudioSinkErrorListener {
    fun onAudioSinkError(error: Exception)
}

class AudioEventRelay(val handler: Handler?, val listener: AudioSinkErrorListener?)
