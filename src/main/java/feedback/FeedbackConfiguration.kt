package feedback

/** Where feedback goes: the support address and the mail subject. */
class FeedbackConfiguration(
    val email: String = "support@thisorthat.app",
    val subject: String = "Feedback"
)
