package app.feedback.menu

/** An entry of a [app.feedback.FeedbackChannel] menu. */
sealed class MenuItem {
    abstract val title: String

    /** A button with its title, an emoji for its icon and what a tap does. */
    data class Button(
        override val title: String,
        val emoji: String,
        val action: suspend () -> Unit,
    ) : MenuItem()
}
