package app.media

import android.os.CountDownTimer

/** The recording's time limit (ms) and the timer that stops the recording at it. */
object RecordingTimer {
    var maximumTimeLimit: Long = 0L
    var countDownTimer: CountDownTimer? = null

    /** [ms] as m:ss (the sound list's times). */
    fun format(ms: Long) = "%d:%02d".format(ms / 60000, ms / 1000 % 60)
}
