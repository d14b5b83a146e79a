package com.brivirel.productive.today

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.habit.schedule.HabitStatsUpdater
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentRegularHabitDetailsBinding
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

/** The details screen shows the habit, its streak and its done days; its menu clears the history and pauses. From MainActivity on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class HabitDetailsTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
    }

    /** "Read", started five days ago, done on each of the last three days and skipped the day before; its details open. */
    private fun openDetails(): Pair<com.brivirel.productive.ui.screens.main.MainActivity, androidx.navigation.NavController> {
        val (activity, nav) = startMain()
        seedHabit(7, "Read", daysAgo = 5)
        offMain {
            for (daysAgo in 1L..3L) {
                val record = database().habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == LocalDate.now().minusDays(daysAgo) }
                GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(record.id, Some(Status.DONE), 0)
            }
            val skipped = database().habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == LocalDate.now().minusDays(4) }
            GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(skipped.id, Some(Status.SKIPPED), 0)
        }
        nav.navigate(R.id.dictionaryFragment, bundleOf("payload" to DetailsPayload(ValidId(7), false, Color(1), InvalidId()), "position" to 0))
        idle()
        return activity to nav
    }

    private fun doneRecords() = offMain { database().habitRecordDao2().getRecords(ValidId(7)).count { it.status == Status.DONE } }

    @Test
    fun theDetailsShowTheHabitItsStreakAndItsDoneDays() {
        Locale.setDefault(Locale.US)
        val (activity, _) = openDetails()
        val fragment = shownFragment(activity) as HabitDetailsFragment
        // The streak's counter (the first) shows its three days.
        val streak = FragmentRegularHabitDetailsBinding.bind(fragment.requireView()).firstCounterText
        waitUntil { streak.text.startsWith("3 ") }
        assertEquals(true, streak.text.startsWith("3 "))
        // The second counts the done days without a skip (MappingFunction 3's rule): not the skipped one.
        assertEquals(true, FragmentRegularHabitDetailsBinding.bind(fragment.requireView()).secondCounterText.text.startsWith("3 "))
        val appbar = FragmentRegularHabitDetailsBinding.bind(fragment.requireView()).appbarBinding
        waitUntil { appbar.text.text.isNotEmpty() } // the habit comes on its own flow, apart from the streak
        assertEquals("Read", appbar.text.text.toString())
        // The app bar's header: the name beside the icon, below the toolbar (they stood one below another at the left).
        val left = { view: android.view.View -> IntArray(2).also { view.getLocationInWindow(it) } }
        assertEquals(true, left(appbar.text)[0] >= left(appbar.imageView)[0] + appbar.imageView.width && left(appbar.text)[1] >= left(appbar.toolbar)[1] + appbar.toolbar.height)
        // Its calendar's top bar (the screen leaves it shown) titles the month and pages by its arrows; the month paged to
        // gets its marks: a done day white on its ring, as the statistics calendar marks it.
        val calendar = FragmentRegularHabitDetailsBinding.bind(fragment.requireView()).calendarView
        val yesterday = LocalDate.now().minusDays(1)
        fun shows(text: String, flag: Int) = ArrayList<android.view.View>().also { calendar.findViewsWithText(it, text, flag) }
        shows("Previous", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).single().performClick()
        assertEquals(1, shows("${LocalDate.now().minusMonths(1).month.getDisplayName(TextStyle.FULL, Locale.US)} ${LocalDate.now().minusMonths(1).year}", android.view.View.FIND_VIEWS_WITH_TEXT).size)
        shows("Next", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).single().performClick()
        if (yesterday.month != LocalDate.now().month) shows("Previous", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).single().performClick()
        waitUntil { dayMark(calendar, yesterday) == android.graphics.Color.WHITE }
        assertEquals(android.graphics.Color.WHITE, dayMark(calendar, yesterday))
        assertNotNull(dayCell(calendar, yesterday).background)
        // Its weeks start on the locale's first day (Sunday here), as Today's strip and the statistics calendar start theirs.
        val sunday = calendar.getChildAt(calendar.visibleDays().indexOfFirst { it.date.dayOfWeek == DayOfWeek.SUNDAY })
        assertEquals(true, sunday.width > 0)
        assertEquals(0, sunday.left)
    }

    @Test
    fun theMenuClearsTheHistoryAndPausesWithItsInfo() {
        val (activity, nav) = openDetails()
        val toolbar = FragmentRegularHabitDetailsBinding.bind(shown(activity)).appbarBinding.toolbar
        assertEquals(3, doneRecords())
        val calendar = FragmentRegularHabitDetailsBinding.bind(shown(activity)).calendarView
        val yesterday = LocalDate.now().minusDays(1)
        calendar.setCurrentDate(CalendarDay.from(yesterday))
        waitUntil { dayMark(calendar, yesterday) == android.graphics.Color.WHITE }
        toolbar.menu.performIdentifierAction(R.id.menuClearHistory, 0)
        idle()
        assertEquals(R.id.clearHistoryFragment, nav.currentDestination?.id)
        val dialog = shownDialog(activity)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The view model clears the history off the main thread.
        waitUntil { doneRecords() == 0 }
        assertEquals(0, doneRecords())
        // The calendar, open under the dialog, loses the cleared days' marks (it drew the new marks over the old).
        waitUntil { dayMark(calendar, yesterday) == null }
        assertEquals(null, dayMark(calendar, yesterday))
        nav.popBackStack(R.id.dictionaryFragment, false)
        idle()
        toolbar.menu.performIdentifierAction(R.id.menuPause, 0)
        // The pause is stored off the main thread, then its info opens.
        waitUntil { nav.currentDestination?.id == R.id.pauseInfoFragment }
        assertEquals(R.id.pauseInfoFragment, nav.currentDestination?.id)
        // The habit is paused from the next day on: its open pause is stored.
        assertEquals(1L, count("SELECT COUNT(*) FROM habitPauses WHERE habitId = 7"))
        // Resume closes the open pause (at the end of yesterday).
        nav.popBackStack(R.id.dictionaryFragment, false)
        idle()
        toolbar.menu.performIdentifierAction(R.id.menuResume, 0)
        fun openPauses() = (shownFragment(activity) as HabitDetailsFragment).viewModel.habit.value!!.pauses.count { it.endInclusive.year == LocalDate.MAX.year }
        waitUntil { openPauses() == 0 }
        assertEquals(0, openPauses())
    }

    /** A one-time task's icon opens its editor: the one-time editor has no repeat section to scroll to (it crashed). */
    @Test
    fun aOneTimeTasksIconOpensItsEditor() {
        val (activity, nav) = startMain()
        seedHabit(9, "Call", repeat = Repeat.ONE_TIME)
        nav.navigate(R.id.dictionaryFragment, bundleOf("payload" to DetailsPayload(ValidId(9), true, Color(1), InvalidId()), "position" to 0))
        idle()
        val fragment = shownFragment(activity) as HabitDetailsFragment
        waitUntil { fragment.viewModel.habit.value != null }
        FragmentRegularHabitDetailsBinding.bind(fragment.requireView()).appbarBinding.imageView.performClick()
        idle()
        assertEquals(R.id.habitEditorFragment, nav.currentDestination?.id)
    }
}
