package com.brivirel.productive.ui.screens.statistics

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.habit.schedule.HabitEditor
import app.habit.schedule.HabitStatsUpdater
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color as HabitColor
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentStatisticsBinding
import com.brivirel.productive.today.dayCell
import com.brivirel.productive.today.dayMark
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.today.withIoThreadsBusy
import com.brivirel.productive.ui.screens.main.MainActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The statistics screen (the drawer's item; the broken-streak suggestion opens it too, SuggestionTest) counts the graph database's records and marks their days in its calendar; reset lifelog clears them, even when its dialog has closed before the reset starts. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @After
    fun tearDown() = stopKoin()

    /** A daily habit from five days ago with [marks] (days ago to status), and today still open. */
    private fun habitWithRecords(marks: List<Pair<Long, Status>>) {
        val koin = GlobalContext.get()
        val today = LocalDate.now()
        val snapshot = HabitEditor.Snapshot(
            None, HabitEditor.Customization(Some("Read"), Some(DrawableResId("ic_book")), Some(HabitColor(1))),
            HabitEditor.UnitsGoal(0, UnitOfMeasurement.values()[0], false), Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(),
            TimeOfDay.MORNING.toBitMask(), HabitEditor.FiniteGoal(false, FiniteGoalType.COUNT, today, 0), today.minusDays(5)
        )
        // Room refuses queries on the main thread.
        Executors.newSingleThreadExecutor().submit {
            val updater = koin.get<HabitStatsUpdater>()
            val habit = (HabitEditor(ValidId(9), snapshot = snapshot).buildHabit() as Either.Right).value
            val start = today.minusDays(5).atStartOfDay()
            habit.habit = habit.habit.copy(createdAt = start)
            habit.versions = habit.versions.map { it.copy(start = start) }.toMutableList()
            updater.save(habit)
            val records = koin.get<DefaultDatabase>().habitRecordDao2().getRecords(ValidId(9))
            marks.forEach { (days, status) ->
                updater.updateRecordStatus(records.first { it.dateTime.toLocalDate() == today.minusDays(days) }.id, Some(status), 0)
            }
        }.get()
    }

    /**
     * The seeded habit (by default done, done, done, skipped, done), then MainActivity at the statistics screen, opened
     * from the drawer before the splash starts (which would go on to the welcome screen).
     */
    private fun openStatistics(
        marks: List<Pair<Long, Status>> = listOf(5L to Status.DONE, 4L to Status.DONE, 3L to Status.DONE, 2L to Status.SKIPPED, 1L to Status.DONE),
    ): NavHostFragment {
        habitWithRecords(marks)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        controller.get().binding.navigationView.menu.performIdentifierAction(R.id.category_stats, 0)
        controller.start().resume().visible()
        return host
    }

    @Test
    fun countsRateAndStreaksFollowTheRecords() {
        val host = openStatistics()
        val binding = { FragmentStatisticsBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()) }
        waitUntil { binding().counterView6.text.isNotEmpty() && binding().counterView3.text.isNotEmpty() && binding().textView.text.isNotEmpty() }
        val b = binding()
        // 4 of the 6 days up to today done (67%), 4 perfect days, 4 a day over 6 days; the skipped day breaks no streak.
        assertEquals("4 times done", b.counterView3.text.toString())
        assertEquals("67% completion rate", b.counterView5.text.toString())
        assertEquals("0.7 habits done a day", b.counterView2.text.toString())
        assertEquals("4", b.counterView1.text.toString().substringBefore(' '))
        assertEquals("4", b.counterView6.text.toString().substringBefore(' '))
        assertEquals("4", b.counterView4.text.toString().substringBefore(' '))
        // The count stands before its plural (AnimatedCounterTextView), which holds no number of its own.
        assertEquals(listOf(false, false, false), listOf(b.counterView1, b.counterView6, b.counterView4).map { it.text.contains('%') })
        // The summary: this week's 4 days against none in the week before.
        assertEquals(b.root.context.getString(R.string.habit_set_goal_last_week_more_active), b.textView.text.toString())

        // Yesterday's mark in the calendar (paged to its month), which the reset takes off too.
        val yesterday = LocalDate.now().minusDays(1)
        b.calendarView.setCurrentDate(CalendarDay.from(yesterday))
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); dayMark(binding().calendarView, yesterday) == Color.WHITE }

        // Reset lifelog (the toolbar menu's action_error): every habit starts over today, so nothing is done any more.
        (host.requireActivity() as MainActivity).binding.toolbar.menu.performIdentifierAction(R.id.action_error, 0)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        val reset = host.childFragmentManager.fragments.filterIsInstance<ResetLifelogFragment>().single()
        // The button closes the dialog, clearing its view model, before the reset starts (the IO threads held busy here).
        withIoThreadsBusy {
            (reset.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitUntil { binding().counterView3.text.toString() == "0 times done" }
        assertEquals("0 times done", binding().counterView3.text.toString())
        // The calendar drew the new marks over the old: yesterday stayed marked done.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); dayMark(binding().calendarView, yesterday) == null }
        assertEquals(null, dayMark(binding().calendarView, yesterday))
    }

    @Test
    fun aDayLeftUndoneEndsTheCurrentStreakButNotTheLongest() {
        // Done, done, left undone, skipped, done: the current run is yesterday's alone (the skipped day neither
        // counts nor joins it to the days before the undone one), the longest the first two days.
        val host = openStatistics(listOf(5L to Status.DONE, 4L to Status.DONE, 2L to Status.SKIPPED, 1L to Status.DONE))
        val binding = { FragmentStatisticsBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()) }
        waitUntil { binding().counterView6.text.isNotEmpty() && binding().counterView4.text.isNotEmpty() }
        assertEquals(listOf("3", "1", "2"), listOf(binding().counterView1, binding().counterView6, binding().counterView4)
            .map { it.text.toString().substringBefore(' ') })
        // The toolbar menu's info (action_loading) opens the statistics info (actionToStatsInfo); its button closes it.
        (host.requireActivity() as MainActivity).binding.toolbar.menu.performIdentifierAction(R.id.action_loading, 0)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(R.id.statsInfoFragment, host.navController.currentDestination?.id)
        val info = host.childFragmentManager.fragments.filterIsInstance<InfoFragment>().single()
        (info.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(R.id.category_stats, host.navController.currentDestination?.id)
    }

    @Test
    fun calendarMarksTheDoneAndSkippedDays() {
        val host = openStatistics()
        val calendar = FragmentStatisticsBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).calendarView
        val accent = ContextCompat.getColor(calendar.context, R.color.colorAccent)
        // A day cell's mark (its text appearance's colour): white on a done day's ring (the cell's background), the accent
        // on the skipped day (the streak goes on through it), none before the habit or on today's open record.
        val mark = { day: LocalDate -> dayMark(calendar, day) }
        val today = LocalDate.now()
        val expected = (6L downTo 0L).associate { today.minusDays(it) to if (it == 2L) accent else if (it in 1L..5L) Color.WHITE else null }
        // Month by month (the seeded days may begin in the month before), as paging the calendar loads them.
        expected.keys.groupBy { it.withDayOfMonth(1) }.forEach { (month, days) ->
            calendar.setCurrentDate(CalendarDay.from(month))
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); days.all { mark(it) == expected[it] } }
            days.forEach { assertEquals("$it", expected[it], mark(it)) }
            days.filter { expected[it] == Color.WHITE }.forEach { assertNotNull("$it", dayCell(calendar, it).background) }
        }
        // A fling leftwards pages to the month after (paging is on, as the screen sets it; the records reach a month ahead).
        calendar.setCurrentDate(CalendarDay.from(today))
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 50f).forEachIndexed { i, (action, x) ->
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 10L * i, action, x, 20f, 0))
        }
        assertEquals(today.plusMonths(1).withDayOfMonth(1), calendar.currentDate.date.withDayOfMonth(1))
        // A tap on yesterday's cell opens that day's records.
        calendar.setCurrentDate(CalendarDay.from(today.minusDays(1)))
        calendar.getChildAt(calendar.visibleDays().indexOf(CalendarDay.from(today.minusDays(1)))).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.recordsStatFragment, host.navController.currentDestination?.id)
    }
}
