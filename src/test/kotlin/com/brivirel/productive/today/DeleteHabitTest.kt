package com.brivirel.productive.today

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.os.bundleOf
import app.schedule.ui.OnboardingStore
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentRegularHabitDetailsBinding
import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.records.RecordItem
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.habit.schedule.HabitStatsUpdater
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** A habit's details from Today, its menu's Delete, then the dialog's delete (keep history), delete-and-reset or reset (keep the habit): the rows change as the DAO says (Today keeps a kept day's record; after a delete-and-reset it drops the habit; a reset drops the past records). From MainActivity on the app's graph. */
@RunWith(RobolectricTestRunner::class)
class DeleteHabitTest {

    @After
    fun tearDown() = stopKoin()

    private fun todaysNames(page: RecordsPageFragment) = page.itemsAdapter?.currentItems.orEmpty().filterIsInstance<RecordItem>().map { it.habitName }

    /** "Read", started [daysAgo] days ago and done each day up to today, is tapped on Today; its details' Delete opens the dialog, whose [button] is tapped. Once [changed] the dialog closes and Today is shown again. */
    private fun deleteFromDetails(button: Int, daysAgo: Long = 0, changed: () -> Boolean = { count("SELECT deleted FROM habits WHERE id = 7") != 0L }): com.brivirel.productive.ui.screens.main.MainActivity {
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true).putBoolean("onboarding_skip_completed", true) }
        val (activity, nav) = startMain()
        seedHabit(7, "Read", daysAgo)
        offMain {
            val records = database().habitRecordDao2().getRecords(ValidId(7))
            for (day in (0..daysAgo).map { LocalDate.now().minusDays(it) }) {
                val done = records.single { it.dateTime.toLocalDate() == day }
                GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(done.id, Some(Status.DONE), 0)
            }
        }
        nav.navigate(R.id.daysFragment)
        waitUntil { todaysPage(activity)?.let { "Read" in todaysNames(it) } == true }
        val page = todaysPage(activity)!!
        val position = page.itemsAdapter!!.currentItems.indexOfFirst { (it as? RecordItem)?.habitName == "Read" }
        waitUntil { page.recyclerView.layoutManager!!.findViewByPosition(position) != null }
        touch(page.recyclerView.layoutManager!!.findViewByPosition(position)!!)
        assertEquals(R.id.dictionaryFragment, nav.currentDestination?.id)
        FragmentRegularHabitDetailsBinding.bind(shown(activity)).appbarBinding.toolbar.menu.performIdentifierAction(R.id.menuDelete, 0)
        idle()
        assertEquals(R.id.deleteHabitFragment, nav.currentDestination?.id)
        // A recurring habit's three choices show one below another, each with its label.
        val choices = listOf(R.id.button1, R.id.button2, R.id.third_button).map { (shownDialog(activity) as DeleteHabitFragment).requireView().findViewById<TextView>(it)!! }
        assertEquals(listOf(true, true, true), choices.map { it.width > 0 && it.text.isNotEmpty() })
        assertEquals(emptyList<Pair<Int, Int>>(), overlapping(choices[0].parent as View))
        touch((shownDialog(activity) as DeleteHabitFragment).requireView().findViewById<View>(button)!!)
        waitUntil(done = changed)
        // The dialog pops the details with it (dictionaryFragment, inclusive): Today shows again.
        waitUntil { nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
        return activity
    }

    @Test
    fun deleteKeepsTheDoneAndSkippedRecords() {
        deleteFromDetails(R.id.button1)
        assertEquals(1L, count("SELECT deleted FROM habits WHERE id = 7"))
        assertEquals(1L, count("SELECT COUNT(*) FROM records WHERE habitId = 7"))
        assertEquals(0L, count("SELECT COUNT(*) FROM records WHERE habitId = 7 AND status BETWEEN 2 AND 7"))
    }

    @Test
    fun deleteAndResetDropsTheRecords() {
        val activity = deleteFromDetails(R.id.button2)
        assertEquals(1L, count("SELECT deleted FROM habits WHERE id = 7"))
        assertEquals(0L, count("SELECT COUNT(*) FROM records WHERE habitId = 7"))
        // Today no longer lists it.
        waitUntil { todaysPage(activity)?.let { "Read" !in todaysNames(it) } == true }
        assertEquals(emptyList<String>(), todaysNames(todaysPage(activity)!!))
    }

    @Test
    fun resetKeepsTheHabitAndDropsThePastRecords() {
        val pastGone = { offMain { database().habitRecordDao2().getRecords(ValidId(7)).none { it.dateTime.toLocalDate() < LocalDate.now() } } }
        deleteFromDetails(R.id.third_button, daysAgo = 1, changed = pastGone)
        assertEquals(true, pastGone())
        assertEquals(0L, count("SELECT deleted FROM habits WHERE id = 7"))
    }

    /** A one-time task's dialog has two plain buttons: its delete removes the task with its records and closes the details too. */
    @Test
    fun aOneTimeTasksDeleteClosesItsDetails() {
        val (activity, nav) = startMain()
        seedHabit(9, "Call", repeat = Repeat.ONE_TIME)
        nav.navigate(R.id.daysFragment)
        nav.navigate(R.id.dictionaryFragment, bundleOf("payload" to DetailsPayload(ValidId(9), true, Color(1), InvalidId()), "position" to 0))
        idle()
        FragmentRegularHabitDetailsBinding.bind(shown(activity)).appbarBinding.toolbar.menu.performIdentifierAction(R.id.menuDelete, 0)
        idle()
        // The button closes the dialog, clearing its view model, before the delete runs (the IO threads held busy here).
        withIoThreadsBusy {
            ((shownDialog(activity) as DeleteHabitFragment).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        waitUntil { count("SELECT deleted FROM habits WHERE id = 9") != 0L && nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(1L, count("SELECT deleted FROM habits WHERE id = 9"))
        assertEquals(0L, count("SELECT COUNT(*) FROM records WHERE habitId = 9"))
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)
    }
}
