package brimedex

import android.content.Context
import app.di2.StoreHolder
import app.evdaro.DebugMenuItem
import app.evdaro.TopLevelBrimeDexItem
import app.feedback.FeedbackChannel
import app.feedback.menu.MenuItem
import app.ui.model.AnalyticsTracker
import logging.tagged
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds the debug menu: it keeps the items added, in order, each marked as a developer item or
 * not. Written from its caller (DiDefinitionsSet1); the menu's screens (app/brimedex) stay out of
 * the build, so nothing shows the items yet.
 */
class AnalyticsImpl(
    private val context: Context,
    private val storeHolder: StoreHolder,
    private val tracker: AnalyticsTracker,
) : () -> Analytics {
    override fun invoke(): Analytics = Menu(tracker)

    private class Menu(tracker: AnalyticsTracker) : Analytics {
        private val logger = tracker.tagged("brimedex")
        val items = CopyOnWriteArrayList<TopLevelBrimeDexItem>()

        override fun addItem(scope: Analytics.DebugMenuScope, item: DebugMenuItem) {
            items.add(TopLevelBrimeDexItem(scope == Analytics.DebugMenuScope.DEVELOPER, item))
            logger.debug("added ${item.title} ($scope)")
        }

        val buttons = CopyOnWriteArrayList<Pair<FeedbackChannel.Section, MenuItem>>()

        override fun addItem(section: FeedbackChannel.Section, item: MenuItem) {
            buttons.add(section to item)
            logger.debug("added ${item.title} ($section)")
        }
    }
}
