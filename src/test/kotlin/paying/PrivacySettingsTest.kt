package paying

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceFragmentCompat
import app.holder3.Category
import app.legal3.AnalyticsTrackersSetup
import com.brivirel.productive.R
import com.brivirel.productive.legal.PrivacySettingsActivity
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.semanticsNodes
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.tapNode
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import kotlinx.coroutines.runBlocking
import legal.LegalModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import oracle2.SettingsSource
import server.BackendServer
import testing.serverBeforeTheApp
import com.brivirel.productive.today.text
import com.dormevan.pico.domain.entities.PicoEvent

/** Walked from the drawer: Settings, the privacy settings, a tracker's switch and save switch that tracker's consent, and so whether the app's events go up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrivacySettingsTest {
    /** The app's server, whose setup turns in-app tracking on: the settings list shows the privacy settings only then. */
    private val backend = BackendServer().start().let { it.settings["is_in_app_tracking_enabled"] = true; serverBeforeTheApp(it.url); Backend(it) }

    @After
    fun stop() = backend.stop()


    /** A finger's tap on [node], through the window. */
    private fun tap(root: View, node: SemanticsNode) {
        tapNode(root, node)
        settle()
    }

    /** Lets Compose draw its frames for two seconds, whatever comes (the test then checks what the tap did). */
    private fun settle() {
        val deadline = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun aSavedTrackerSwitchSwitchesItsConsent() {
        val (main) = startMain()
        waitUntil { GlobalContext.get().get<SettingsSource>()()?.isInAppTrackingEnabled == true }
        val legal = GlobalContext.get().get<LegalModule>()
        // The trackers, as the start's legal flow registers them on the way to Today.
        runBlocking { AnalyticsTrackersSetup(backend.app, backend.pico, legal).setupTrackers(legal.trackerManager) }
        main.binding.navigationView.menu.performIdentifierAction(R.id.settings, 0)
        idle()
        val list = shownFragment(main).childFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        val privacyTitle = main.getString(R.string.settings_privacy_settings)
        waitUntil { list.listView.children().any { (it as? TextView)?.text?.toString() == privacyTitle } }
        touch(list.listView.children().first { (it as? TextView)?.text?.toString() == privacyTitle })
        // What the start's legal flow opens (the privacy banner) may come before it or, on a loaded machine, after.
        var started: Intent? = null
        waitUntil { started = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == PrivacySettingsActivity::class.java.name }; started != null }
        assertEquals(PrivacySettingsActivity::class.java.name, started!!.component?.className)

        val activity = Robolectric.buildActivity(PrivacySettingsActivity::class.java, started).setup().get()
        val root = activity.window.decorView
        val settings = activity.state
        waitUntil { !settings.state.value.isLoading && semanticsNodes(root).any { it.text() == activity.getString(2132018146) } }
        val item = settings.trackerItems.first { it.category == Category.PROFILING }
        val before = runBlocking { legal.trackerManager.fetchConsents() }[item.name] ?: false
        backend.pico.trackEvent(PicoEvent("BeforeTheSwitch")) // the app's own events go up only while their tracker has consent

        // The profiling section's arrow shows its trackers; the tracker's switch, then save.
        val profiling = semanticsNodes(root).first { it.text() == activity.getString(2132018146) }
        tap(root, semanticsNodes(root).filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Expand/Collapse the category" }
            .minBy { Math.abs(it.boundsInWindow.center.y - profiling.boundsInWindow.bottom) })
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); semanticsNodes(root).any { it.text() == item.name } }
        val row = semanticsNodes(root).first { it.text() == item.name }.boundsInWindow.center.y
        tap(root, semanticsNodes(root).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.minBy { Math.abs(it.boundsInWindow.center.y - row) })
        assertEquals(!before, settings.trackerEnabledStates.getValue(item.name).value)
        tap(root, semanticsNodes(root).first { it.text() == activity.getString(2132018144) }.let { text -> semanticsNodes(root).last { it.boundsInWindow.contains(text.boundsInWindow.center) && it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) } })
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(!before, runBlocking { legal.trackerManager.fetchConsents() }[item.name])
        // The other trackers, their switches left off, get no consent: the save applies each switch as it stands.
        assertEquals(emptyMap<String, Boolean>(), (runBlocking { legal.trackerManager.fetchConsents() } - item.name).filterValues { it })
        assertEquals(!before, legal.trackerManager.trackers.getValue(item.name).enabled)
        backend.pico.trackEvent(PicoEvent("AfterTheSwitch"))
        val types = listOf("BeforeTheSwitch", "AfterTheSwitch")
        waitUntil { backend.server.events.any { it["type"] in types } }
        assertEquals(listOf(if (before) "BeforeTheSwitch" else "AfterTheSwitch"), backend.server.events.map { it["type"] }.filter { it in types })
    }

    private fun View.children(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).children() } }.orEmpty())
}
