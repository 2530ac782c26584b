// Stand-in for media3's MediaCodecAudioRenderer and its event task under invented names, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package audiorender

import audioevents.AudioEventRelay

class CodecAudioRenderer(val eventDispatcher: AudioEventRelay)

/** Hands [error] to the dispatcher's listener on the dispatcher's thread; [kind] 1 is a sink error. */
class AudioEventTask(private val dispatcher: AudioEventRelay, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) dispatcher.listener?.onAudioSinkError(error)
    }
}
