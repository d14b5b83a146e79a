package app.feedback

import app.feedback.menu.MenuItem

/** The developer and public (help) menus that parts of the app add entries to. */
interface FeedbackChannel {
    fun addItem(section: Section, item: MenuItem)

    enum class Section { DEVELOPER, PUBLIC }
}
