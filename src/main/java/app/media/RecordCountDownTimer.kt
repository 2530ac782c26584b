package app.media

import android.os.CountDownTimer

/** Ticks each second with the time left and calls [onFinish] when [millis] have passed. */
class RecordCountDownTimer(
    private val tick: (Long) -> Unit,
    private val finish: () -> Unit,
    millis: Long
) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)

    override fun onFinish() = finish()
}
