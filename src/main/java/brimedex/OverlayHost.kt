package brimedex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.config.BrimeDexLauncher
import app.config.ConfigListener
import app.evdaro.BrimeDexItemsStore
import app.evdaro.BrimeDexStore
import app.evdaro.DebugMenuItem
import app.evdaro.TopLevelBrimeDexItem
import app.feedback.FeedbackChannel
import app.feedback.menu.MenuItem
import app.ui.model.AnalyticsTracker
import com.dormevan.brimedex.ui.BrimeDexActivity
import kotlinx.coroutines.flow.MutableStateFlow
import logging.tagged

/**
 * The debug menu (BrimeDex) of the process, which [AnalyticsImpl] builds: it keeps the items added in
 * the shared [BrimeDexStore], lays the launcher's touch overlay on every activity the app creates
 * from then on, and [show]s the menu's screen. Written from its callers (BrimeDexLauncher,
 * BrimeDexCallback, the menu's screens).
 */
class OverlayHost(context: Context, tracker: AnalyticsTracker) : Analytics {
    private val logger = tracker.tagged("brimedex")
    val store: BrimeDexStore = BrimeDexStore.DefaultStoreHolder.instance.get { BrimeDexItemsStore() }

    /** Whether this device is a developer's ("spooner"): then it takes the developer gesture and the menu lists the developer items too. */
    val enabledState = MutableStateFlow(false)

    /** Whether the floating button is pinned; its store (app/evdaro's FloatingButtonRepository) is not in the build, so it never is. */
    private val pinned = MutableStateFlow(false)

    init {
        val launcher = ConfigListener.ListenerHolder.get { BrimeDexLauncher() }
        val config = ConfigMapper.toPairConfig(BrimeDexSettings.Trigger.Gestures())
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is ComponentActivity && activity !is BrimeDexActivity) {
                    launcher.apply(activity, this@OverlayHost, enabledState, pinned, config)
                }
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Opens the menu's screen. */
    fun show(context: Context) {
        val intent = Intent(context, BrimeDexActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun addItem(scope: Analytics.DebugMenuScope, item: DebugMenuItem) {
        store.saveItems(listOf(TopLevelBrimeDexItem(scope == Analytics.DebugMenuScope.DEVELOPER, item)))
        logger.debug("added ${item.title} ($scope)")
    }

    override fun addItem(section: FeedbackChannel.Section, item: MenuItem) {
        val scope = if (section == FeedbackChannel.Section.DEVELOPER) Analytics.DebugMenuScope.DEVELOPER else Analytics.DebugMenuScope.PUBLIC
        when (item) {
            is MenuItem.Button -> addItem(scope, DebugMenuItem.DebugMenuAction(item.title, item.emoji, null, item.action))
        }
    }
}
