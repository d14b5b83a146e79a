package brimedex

import app.evdaro.DebugMenuItem
import app.feedback.FeedbackChannel
import app.lazy.Lazy

/**
 * The debug menu (BrimeDex), to which parts of the app add their items, each under a scope. Written
 * from its callers (ExperimentsMenuInitializer and the definition that builds it), with only the
 * members they use. The concierge ids add their entries to it as its [FeedbackChannel].
 */
interface Analytics : FeedbackChannel {
    /** DEVELOPER items are for the app's developers; PUBLIC ones for everyone who opens the menu. */
    enum class DebugMenuScope { DEVELOPER, PUBLIC }

    fun addItem(scope: DebugMenuScope, item: DebugMenuItem)

    companion object {
        /** The one menu of the process: the first initializer given builds it. */
        @JvmField
        val factory = Lazy<Analytics>()
    }
}
