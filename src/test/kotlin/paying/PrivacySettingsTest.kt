package paying

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.holder3.Category
import app.legal3.AnalyticsTrackersSetup
import com.brivirel.productive.legal.PrivacySettingsActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import legal.LegalModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pico.init.PicoTracker
import privacy.settings.ui.PrivacySettingsViewState
import privacy.settings.ui.onSaveClicked

/** J58: in the privacy settings a tracker's switch, once saved, switches that tracker's consent. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest {
    @After
    fun stop() = stopKoin()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun aSavedTrackerSwitchSwitchesItsConsent() {
        val legal = GlobalContext.get().get<LegalModule>()
        val app = ApplicationProvider.getApplicationContext<Application>()
        runBlocking { AnalyticsTrackersSetup(app, GlobalContext.get().get<PicoTracker>(), legal).setupTrackers(legal.trackerManager) }
        val activity = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup().get()
        val settings = activity.state
        idleUntil { !settings.state.value.isLoading }

        // What the tracker's switch and the save button do.
        val item = settings.trackerItems.first { it.category == Category.PROFILING }
        settings.setTrackerEnabled(item, true)
        settings.executeTaskWhileLoading { settings.onSaveClicked() }
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(true, runBlocking { legal.trackerManager.fetchConsents() }[item.name])
        assertTrue(legal.trackerManager.trackers.getValue(item.name).enabled)
        assertEquals(null, settings.state.value.nextNavDestination as PrivacySettingsViewState.PrivacyNavDestination?)
    }
}
