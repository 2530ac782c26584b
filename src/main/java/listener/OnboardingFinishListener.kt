package listener

/** The host of the first-run flow: moves on when language and onboarding are done. */
interface OnboardingFinishListener {
    fun navigateNext()
}
