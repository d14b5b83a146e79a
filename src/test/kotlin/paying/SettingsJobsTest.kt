package paying

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import app.habits.dates.DateLabelFormatter
import app.schedule.ui.TimeOfDaySettings
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.ui.screens.settings.InvalidTimeFragment
import com.brivirel.productive.ui.screens.settings.TimeOfDayPreferenceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Changing a time-of-day boundary in the settings' time dialog stores it; an out-of-order one is refused. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    class Preferences : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) =
            setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = org.koin.core.context.stopKoin()

    private fun pickMorning(hour: Int, minute: Int): TimeOfDayPreferenceFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Preferences()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        @Suppress("DEPRECATION")
        val dialog = TimeOfDayPreferenceFragment.newInstance(app.getString(R.string.preference_key_morning_time))
            .also { it.setTargetFragment(host, 0) }
        dialog.show(host.parentFragmentManager, "time")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.onTimeSet(null, hour, minute)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun aNewMorningBoundaryIsStored() {
        pickMorning(9, 30)
        assertEquals(9 * 3600 + 30 * 60, TimeOfDaySettings(app).getTimeOfDaySeconds(TimeOfDay.MORNING))
    }

    @Test
    fun aMorningAfterTheAfternoonIsRefused() {
        val dialog = pickMorning(13, 0)
        assertEquals(0, TimeOfDaySettings(app).getTimeOfDaySeconds(TimeOfDay.MORNING))
        assertTrue(dialog.parentFragmentManager.findFragmentByTag("InvalidTimeFragment") is InvalidTimeFragment)
    }
}
