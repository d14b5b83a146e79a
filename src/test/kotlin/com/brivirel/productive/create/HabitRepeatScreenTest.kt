/*
 * Robolectric tests of the repeat screen inside an editor opened with openEditor on preset 11,
 * stored with a repeat mask of 1. Each test clicks the screen's views, then waits for the editor's
 * current snapshot and the screen's labels to change, because the updates arrive asynchronously.
 * The weekly test also saves through saveAndConfirm and checks the stored version. It then
 * re-saves a seeded weekly habit and counts its past records with SQL. The other two tests cover
 * the monthly count and day labels and the daily every-day checkbox.
 */
package com.brivirel.productive.create

import android.view.View
import android.widget.TextView
import app.db.schema.TypeConverters
import app.habits.dates.ApiClient
import app.viewmodel.NewHabitViewModel
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.widget.editor.EditorCheckBoxView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import com.brivirel.productive.today.count
import com.brivirel.productive.today.database
import com.brivirel.productive.today.seedHabit

/** The repeat schedule: the repeat screen, a child of the editor, hands the chosen schedule to the editor's habit. */
@RunWith(RobolectricTestRunner::class)
class HabitRepeatScreenTest {

    /**
     * Stopping Koin after each test means every openEditor starts from a fresh graph and database.
     */
    @After
    fun tearDown() = stopKoin()

    /** The repeat screen shown in the editor, which is opened on a preset done on one day of the week. */
    private fun repeatScreen(): Pair<HabitPeriodFragment, NewHabitViewModel> {
        // Preset 11 is stored with a repeat mask of 1 before the editor opens, so the screen
        // starts on that schedule.
        graphDatabase(repeatMask = 1)
        val host = openEditor(EditorPayload(InvalidId(), ValidId(11), false))
        return host.child<HabitPeriodFragment>() to editorViewModel(host)
    }

    @Test
    fun weeklyScheduleReachesTheHabit() {
        val (screen, editor) = repeatScreen()
        screen.requireView().findViewById<View>(R.id.btnWeekly)!!.performClick()
        // Switching to weekly resets the mask to Weekly.ONE, and the test waits for the repeat and
        // the mask together.
        waitUntil { editor.currSnapshot.repeat == Repeat.WEEKLY && editor.currSnapshot.repeatMask == Repeat.Weekly.ONE.toBitMask() }
        assertEquals(Repeat.WEEKLY, editor.currSnapshot.repeat)
        assertEquals(Repeat.Weekly.ONE.toBitMask(), editor.currSnapshot.repeatMask)

        // The row's buttons are checked after layout, before a count is chosen.
        assertTrue(buttonsFit(screen.requireView().findViewById(R.id.id_7f0a0147)!!))
        screen.requireView().findViewById<View>(R.id.repeat_weekly_three)!!.performClick()
        // The note (2131362120) takes the change's own plural, R.plurals.n_repeats_per_week.
        val note = { screen.requireView().findViewById<TextView>(2131362120)!!.text.toString() }
        // The plural is built with quantity 3 and the format argument 3, the same values the
        // three-times button gives.
        val expected = screen.resources.getQuantityString(R.plurals.n_repeats_per_week, 3, 3)
        waitUntil { editor.currSnapshot.repeatMask == Repeat.Weekly.THREE.toBitMask() && note() == expected }
        assertEquals(Repeat.Weekly.THREE.toBitMask(), editor.currSnapshot.repeatMask)
        assertEquals(expected, note())
        // Saved, the habit's version has that schedule.
        assertEquals(Repeat.WEEKLY to Repeat.Weekly.THREE.toBitMask(), editor.saveAndConfirm(database()).versions.single().let { it.repeat to it.repeatMask })

        // A stored weekly habit with missed past weeks, saved again: its past records keep their rows, none stands twice.
        seedHabit(7, "Read", daysAgo = 10, repeat = Repeat.WEEKLY, repeatMask = Repeat.Weekly.THREE.toBitMask())
        // Past records are those whose dateTime is before today's start, written as the epoch
        // seconds the database's own converter gives.
        val past = "SELECT COUNT(*) FROM records WHERE habitId = 7 AND dateTime < ${TypeConverters.localDateTimeToEpochSecond(LocalDate.now().atStartOfDay())}"
        val records = count(past)
        // Habit 7 is opened and saved again with no changes.
        editorViewModel(openEditor(EditorPayload(ValidId(7), InvalidId(), false))).saveAndConfirm(database())
        // The number of past records must stay the same after the save.
        assertEquals(records, count(past))
        // Records are grouped by date and time of day, and the groups holding more than one row
        // are counted; any count above 0 means a record was stored twice.
        assertEquals(0L, count("SELECT COUNT(*) FROM (SELECT 1 FROM records WHERE habitId = 7 GROUP BY dateTime, timeOfDay HAVING COUNT(*) > 1)"))
    }

    @Test
    fun monthlyTimesReachTheHabit() {
        val (screen, editor) = repeatScreen()
        screen.requireView().findViewById<View>(R.id.btnMonthly)!!.performClick()
        waitUntil { editor.currSnapshot.repeat == Repeat.MONTHLY }
        screen.requireView().findViewById<View>(R.id.btnMonthlyTwice)!!.performClick()
        // Monthly twice is stored as the TWICE bit together with the ANY bit.
        val twice = BitMask(Repeat.Monthly.TWICE.bit or Repeat.Monthly.ANY.bit)
        // The count label, as the init writes it (R.plurals.repeat_monthly), follows the change.
        val label = { screen.requireView().findViewById<TextView>(R.id.id_7f0a0146)!!.text.toString() }
        // Quantity 2 and argument 2 give the label that the twice button should produce.
        val expected = screen.resources.getQuantityString(R.plurals.repeat_monthly, 2, 2)
        waitUntil { editor.currSnapshot.repeatMask == twice && label() == expected }
        assertEquals(twice, editor.currSnapshot.repeatMask)
        assertEquals(expected, label())
        // The first decade: the day label (yearDayTV, 2131362121) names it (2132017505 formats 2132018262's word).
        screen.requireView().findViewById<View>(R.id.repeat_monthly_first)!!.performClick()
        // The word is read from resources, so the check does not depend on the device language.
        val start = screen.getString(2132018262)
        val day = { screen.requireView().findViewById<TextView>(2131362121)!!.text.toString() }
        // The day label changes after the click, so the test waits until it contains the word.
        waitUntil { day().contains(start) }
        assertTrue(day().contains(start))
    }

    @Test
    fun dailyDaysReachTheHabit() {
        val (screen, editor) = repeatScreen()
        val everyDay = screen.requireView().findViewById<EditorCheckBoxView>(R.id.repeat_every_day)!!
        // Button widths in this row are checked before any change is made.
        assertTrue(buttonsFit(screen.requireView().findViewById(R.id.id_7f0a0144)!!))
        everyDay.checkBoxView.performClick()
        // Ticking every day gives the mask Daily.EVERY.
        waitUntil { editor.currSnapshot.repeatMask == Repeat.Daily.EVERY.toBitMask() }
        assertEquals(Repeat.DAILY, editor.currSnapshot.repeat)
        assertEquals(Repeat.Daily.EVERY.toBitMask(), editor.currSnapshot.repeatMask)

        // Unticked, the first day of the week stays chosen.
        everyDay.checkBoxView.performClick()
        // The week's first day comes from ApiClient, and its name is cut to three letters to match
        // a Repeat.Daily constant; a name such as MONDAY becomes MON.
        val firstDay = Repeat.Daily.valueOf(ApiClient().daysOfWeek().first().name.take(3))
        waitUntil { editor.currSnapshot.repeatMask == firstDay.toBitMask() }
        assertEquals(firstDay.toBitMask(), editor.currSnapshot.repeatMask)
    }
}
