package com.brivirel.productive.today

import android.app.Application
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.create.recordingNav
import com.brivirel.productive.create.show
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.habit_details.DeleteHabitFragment
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.habit.schedule.HabitStatsUpdater
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** J18: the delete dialog of a regular habit: delete (keep history) and delete-and-reset change the rows as the DAO says. On the app's graph. */
@RunWith(RobolectricTestRunner::class)
class DeleteHabitTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        supplyMissingBeans()
        seedHabit(7, "Read")
        offMain {
            val done = database().habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == LocalDate.now() }
            GlobalContext.get().get<HabitStatsUpdater>().updateRecordStatus(done.id, Some(Status.DONE), 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun clickInDialog(button: Int) {
        val payload = DetailsPayload(ValidId(7), false, Color(1), InvalidId())
        val fragment = show(DeleteHabitFragment(), bundleOf("payload" to payload))
        val nav = recordingNav()
        Navigation.setViewNavController(fragment.requireView(), nav)
        fragment.requireView().findViewById<android.view.View>(button)!!.performClick()
        waitUntil { count("SELECT deleted FROM habits WHERE id = 7") != 0L }
    }

    private fun count(sql: String) = offMain { database().openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getLong(0) } }

    @Test
    fun deleteKeepsTheDoneAndSkippedRecords() {
        clickInDialog(R.id.button1)
        assertEquals(1L, count("SELECT deleted FROM habits WHERE id = 7"))
        assertEquals(1L, count("SELECT COUNT(*) FROM records WHERE habitId = 7"))
        assertEquals(0L, count("SELECT COUNT(*) FROM records WHERE habitId = 7 AND status BETWEEN 2 AND 7"))
    }

    @Test
    fun deleteAndResetDropsTheRecords() {
        clickInDialog(R.id.button2)
        assertEquals(1L, count("SELECT deleted FROM habits WHERE id = 7"))
        assertEquals(0L, count("SELECT COUNT(*) FROM records WHERE habitId = 7"))
    }
}
