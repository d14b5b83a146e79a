package com.brivirel.productive.today

import androidx.core.content.edit
import app.background.UpdateDetector
import app.background.WhatsNewProposal
import app.config.strings.PreferenceStore
import app.schedule.ui.OnboardingStore
import app.habit.schedule.HabitStatsUpdater
import app.session.SessionTracker
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.LayoutDrawerHeaderBinding
import com.brivirel.productive.databinding.FragmentRecordsBinding
import com.brivirel.productive.databinding.FragmentRecordsStatBinding
import com.brivirel.productive.databinding.LayoutMenuTodayBinding
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialSubsActivity
import com.brivirel.productive.ui.screens.reminders.RemindersFragment
import com.brivirel.productive.ui.screens.settings.DefaultSettingsFragment
import com.brivirel.productive.ui.screens.statistics.ActionStatisticsToRecords
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import android.text.format.DateFormat
import java.util.Locale

/** Today's toolbar and "Try free"; a past date opened from Statistics; the drawer and its header's streak. Through the app's graph in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class TodayToolbarTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun todaysTitleIsTodayAndTryFreeOpensThePaywall() {
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        idle()
        assertEquals(activity.getString(R.string.today), FragmentRecordsBinding.bind(shown(activity)).textView.text.toString())
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
        assertFalse(menu.findItem(R.id.menuToday).isVisible)
        menu.findItem(R.id.menuTryFree).actionView!!.findViewById<android.view.View>(R.id.id_7f0a040b)!!.performClick()
        idle()
        val started = shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity
        assertEquals(InsideTutorialSubsActivity::class.java.name, started.component?.className)
        assertEquals("Today Screen", started.getStringExtra("source"))
        assertFalse(PreferenceStore(activity).readFlag())
        // Another day tapped in the week strip (no records yet: the strip holds this week alone), then Today again; back on
        // Today from another screen, the paywall does not open again and today stays selected.
        FragmentRecordsBinding.bind(shown(activity)).calendarView.let { strip ->
            strip.getChildAt(strip.visibleDays().indexOfFirst { it != com.prolificinteractive.materialcalendarview.CalendarDay.today() }).performClick()
        }
        idle()
        // Away from today the menu offers Today, not Try free.
        assertEquals(true to false, menu.findItem(R.id.menuToday).isVisible to menu.findItem(R.id.menuTryFree).isVisible)
        LayoutMenuTodayBinding.bind(menu.findItem(R.id.menuToday).actionView!!).todayButton.performClick()
        idle()
        nav.navigate(R.id.allHabitsFragment)
        idle()
        nav.popBackStack()
        idle()
        assertNull(shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity)
        assertEquals(activity.getString(R.string.today), FragmentRecordsBinding.bind(shown(activity)).textView.text.toString())
        // Try free is back on today, and goes once the user is premium (only a test sets the flag).
        assertEquals(true, menu.findItem(R.id.menuTryFree).isVisible)
        PreferenceStore(activity).writeFlag(true)
        idle()
        assertFalse(menu.findItem(R.id.menuTryFree).isVisible)
    }

    @Test
    fun statisticsOpensAPastDate() {
        val (activity, nav) = startMain()
        val date = LocalDate.now().minusDays(5)
        nav.navigate(ActionStatisticsToRecords(date))
        idle()
        assertEquals(R.id.recordsStatFragment, nav.currentDestination?.id)
        // Its title is that date (month and day, as the records title writes it).
        val title = FragmentRecordsStatBinding.bind(shown(activity)).textView.text.toString()
        assertEquals(date.format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMdd"))), title)
        // The day's list stands below the date, across the screen to its bottom (both piled at the top left).
        val binding = FragmentRecordsStatBinding.bind(shown(activity))
        assertEquals(Triple(true, binding.root.width, binding.root.height),
            binding.recyclerView.let { Triple(it.top >= binding.textView.bottom, it.width, it.bottom) })
    }

    @Test
    fun theDrawersItemsOpenTheirScreens() {
        // A later start (onboarding done, what's new seen): Today shows.
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true) }
        val updates = GlobalContext.get().get<UpdateDetector>()
        offMain { runBlocking { updates.tasks.filterIsInstance<WhatsNewProposal>().forEach { updates.consumeUpdate(it.name) } } }
        val (activity, nav) = startMain()
        waitUntil { nav.currentDestination?.id == R.id.daysFragment }
        val drawer = activity.binding.navigationView
        assertEquals(listOf(R.id.daysFragment, R.id.allHabitsFragment, R.id.category_stats, R.id.remindersFragment, R.id.challengesFragment, R.id.settings),
            (0 until drawer.menu.size()).map { drawer.menu.getItem(it).itemId })
        drawer.menu.performIdentifierAction(R.id.remindersFragment, 0)
        idle()
        assertEquals(RemindersFragment::class.java, shownFragment(activity)::class.java)
        drawer.menu.performIdentifierAction(R.id.settings, 0)
        idle()
        assertEquals(R.id.settings, nav.currentDestination?.id)
        assertEquals(DefaultSettingsFragment::class.java, shownFragment(activity)::class.java)
        // Each drawer screen replaces the one before over Today; Today's item goes back to the one Today.
        assertEquals(R.id.daysFragment, nav.previousBackStackEntry?.destination?.id)
        drawer.menu.performIdentifierAction(R.id.daysFragment, 0)
        idle()
        assertEquals(listOf(R.id.daysFragment), nav.currentBackStack.value.map { it.destination.id }.filter { it != nav.graph.id })
    }

    @Test
    fun theDrawerHeaderShowsTheStreak() {
        val (activity, _) = startMain()
        seedHabit(7, "Read", daysAgo = 5)
        offMain {
            for (daysAgo in 1L..3L) {
                val record = database().habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == LocalDate.now().minusDays(daysAgo) }
                GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(record.id, Some(Status.DONE), 0)
            }
        }
        val header = LayoutDrawerHeaderBinding.bind(activity.binding.navigationView.getHeaderView(0))
        val counter = header.counterText
        waitUntil { counter.text.startsWith("3 ") }
        assertEquals(true, counter.text.startsWith("3 "))
        // The header's four views each have their place (they stood over one another at its top left).
        val places = listOf(header.avatarImage, header.nameText, counter, header.root.findViewById<android.view.View>(R.id.id_7f0a03c8)!!).map { it.left to it.top }
        assertEquals(4, places.toSet().size)
        assertEquals(emptyList<Pair<Int, Int>>(), overlapping(header.root))
    }
}
