package paying

import android.app.Application
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceGroupAdapter
import androidx.test.core.app.ApplicationProvider
import app.habits.dates.DateLabelFormatter
import app.schedule.ui.TimeOfDaySettings
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.ui.screens.settings.DefaultPreferencesFragment
import com.brivirel.productive.ui.screens.settings.InvalidTimeFragment
import com.brivirel.productive.ui.screens.settings.TimeOfDayPreferenceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalTime
import java.util.Locale

/** From MainActivity's drawer: a time-of-day boundary picked in the settings' time dialog is stored; an out-of-order one is refused. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = org.koin.core.context.stopKoin()

    /** Drawer → Settings, a tap on the morning entry's row, then the time picked in its dialog. */
    private fun pickMorning(hour: Int, minute: Int): TimeOfDayPreferenceFragment {
        val (activity) = startMain()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.settings, 0)
        idle()
        val list = shownFragment(activity).childFragmentManager.fragments.filterIsInstance<DefaultPreferencesFragment>().single()
        val morning = list.findPreference<Preference>(app.getString(R.string.key_morning_time))!!
        list.scrollToPreference(morning)
        idle()
        val position = (list.listView.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(morning)
        touch(list.listView.findViewHolderForAdapterPosition(position)!!.itemView)
        val dialog = list.parentFragmentManager.fragments.filterIsInstance<TimeOfDayPreferenceFragment>().single()
        dialog.onTimeSet(null, hour, minute) // the time picker's answer
        idle()
        return dialog
    }

    @Test
    fun aNewMorningBoundaryIsStored() {
        pickMorning(9, 30)
        assertEquals(9 * 3600 + 30 * 60, TimeOfDaySettings(app).getTimeOfDaySeconds(TimeOfDay.MORNING))
        // A Turkish device reads it too: its lower case of MORNING is "mornıng" (dotless i), not the preference's key.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale("tr", "TR"))
            assertEquals(9 * 3600 + 30 * 60, TimeOfDaySettings(app).getTimeOfDaySeconds(TimeOfDay.MORNING))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aMorningAfterTheAfternoonIsRefused() {
        val dialog = pickMorning(13, 0)
        assertEquals(0, TimeOfDaySettings(app).getTimeOfDaySeconds(TimeOfDay.MORNING))
        val refusal = dialog.parentFragmentManager.findFragmentByTag("InvalidTimeFragment") as InvalidTimeFragment
        // Its message names the allowed range, from its first time to its last (dialog_message_invalid_value).
        idle()
        val formatter = GlobalContext.get().get<DateLabelFormatter>()
        val (first, last) = listOf("start", "end").map { formatter.formatTime(LocalTime.ofSecondOfDay(refusal.requireArguments().getInt(it).toLong())) }
        val message = refusal.requireDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message.contains(first) && message.contains(last))
    }
}
