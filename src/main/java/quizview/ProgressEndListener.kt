package quizview

/** Told when a ProgressView's bar has reached the value it was given. */
interface ProgressEndListener {
    fun onProgressEnd()
}
