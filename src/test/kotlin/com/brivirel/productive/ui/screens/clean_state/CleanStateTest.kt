package com.brivirel.productive.ui.screens.clean_state

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.test.platform.app.InstrumentationRegistry
import app.background.UpdateDetector
import app.background.WhatsNewProposal
import app.data.habit.ChangeResult
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.viewmodel.EventViewModel
import app.habit.schedule.HabitStatsUpdater
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.databinding.FragmentSuggestionBinding
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.startMain
import com.brivirel.productive.ui.screens.suggestions.SuggestionFragment
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.concurrent.TimeUnit
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.count
import com.brivirel.productive.today.database
import com.brivirel.productive.today.seedHabit

/**
 * After more than 14 days without a session, the proposals offer the long-absence suggestion over Today; its
 * "start over" opens the clean-state dialog, whose reset clears every habit's actioned records and restarts it from
 * today (today's record open again), and closes the suggestion, which the next session after another absence offers
 * again. Through DefaultApp's graph, MainActivity and database.
 */
@RunWith(RobolectricTestRunner::class)
class CleanStateTest {

    @After
    fun tearDown() = stopKoin()


    @Test
    fun aLongAbsenceOffersToStartOverWhichClearsProgress() {
        val db = GlobalContext.get().get<DefaultDatabase>()
        val updater = GlobalContext.get().get<HabitStatsUpdater>()
        val versions = updater.recordScheduler
        val today = LocalDate.now()
        val start = LocalDateTime.now().minusDays(10)
        val habit = HabitEntity(ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = start, updatedAt = start, deleted = false, alwaysFree = false)
        offMain { db.habitChangeHandler().insertHabit(habit)
        db.habitChangeHandler().insertVersions(versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(),
            TimeOfDay.MORNING.toBitMask(), start.toLocalDate(), false, UnitOfMeasurement.values()[0], 0, false,
            FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false).items.map { it.copy(start = start) })
        updater.updateHabitStats()
        val past = db.habitRecordDao2().getRecords(ValidId(7)).first { it.dateTime.toLocalDate() == today.minusDays(3) }
        updater.updateRecordStatus(past.id, Some(Status.DONE), 0) }

        // Onboarding done, what's new seen; the proposals last checked a session 20 days ago.
        val koin = GlobalContext.get()
        koin.get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true) }
        val updates = koin.get<UpdateDetector>()
        offMain { runBlocking { updates.tasks.filterIsInstance<WhatsNewProposal>().forEach { updates.consumeUpdate(it.name) } } }
        koin.get<SharedPreferences>(named("suggestions-prefs")).edit {
            putLong("suggestion_last_check", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(20))
        }

        // This session's count reaches the proposals, which open the long-absence suggestion; "start over" opens the dialog.
        val (host, nav) = startMain()
        waitUntil { nav.currentDestination?.id == R.id.suggestionFragment }
        val suggestion = shownDialog(host) as SuggestionFragment
        val screen = FragmentSuggestionBinding.bind(suggestion.requireView())
        assertEquals(host.getString(R.string.ch_missed_0_title), screen.bottomText.text.toString())
        screen.secondaryButton.performClick()
        waitUntil { nav.currentDestination?.id == R.id.cleanStateFragment }
        val dialog = shownDialog(host) as CleanStateFragment
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val startOver = { offMain { db.habitDao().getCompositeHabit(ValidId(7)).versions.singleOrNull()?.start == today.atStartOfDay() } }
        waitUntil { startOver() && offMain { db.habitRecordDao2().getRecords(ValidId(7)) }.none { it.status == Status.DONE } }

        assertTrue(startOver())
        val rebuilt = offMain { db.habitRecordDao2().getRecords(ValidId(7)) }
        assertTrue(rebuilt.none { it.status == Status.DONE || it.dateTime.toLocalDate() < today })
        assertTrue(rebuilt.any { it.dateTime.toLocalDate() == today && !it.status.isActioned })
        assertNotNull(host.getViewModel<EventViewModel>(named("cleanStateCallbackViewModel")).events.value)

        // The reset closes the suggestion (its exit runs first; Robolectric draws no frames, so the test draws them).
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil { screen.motionLayout.draw(frame); nav.currentDestination?.id == R.id.daysFragment }
        assertEquals(R.id.daysFragment, nav.currentDestination?.id)

        // Shown counts for this session only: the app stops, twenty days pass, the next session's count brings it again.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(host); callActivityOnStop(host) }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val controller = koin.get<ProposalsController>()
        waitUntil { !controller.limitTracker.canPropose("LIMIT", ProposalLimit.Session) }
        koin.get<SharedPreferences>(named("suggestions-prefs")).edit {
            putLong("suggestion_last_check", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(20))
        }
        val (_, next) = startMain()
        controller.launch { controller.onSessionCount(1) }
        waitUntil { next.currentDestination?.id == R.id.suggestionFragment }
        assertEquals(R.id.suggestionFragment, next.currentDestination?.id)
    }

    /**
     * The reset replaces the habit's versions, then its records, each in one transaction: a rebuild that fails (here a
     * trigger refuses the insert) leaves Today's rows as they were (between a delete and its insert Today had none).
     */
    @Test
    fun aResetWhoseRebuildFailsLeavesTodaysRows() {
        seedHabit(7, "Read", daysAgo = 10)
        val rows = "SELECT COUNT(*) FROM recordDetails WHERE habitId = 7"
        val before = count(rows)
        listOf("habitVersions", "records").forEach { table ->
            val sql = { statement: String -> offMain { database().openHelper.writableDatabase.execSQL(statement) } }
            sql("CREATE TRIGGER refuse BEFORE INSERT ON $table BEGIN SELECT RAISE(ABORT, 'refused'); END")
            assertTrue(runCatching { offMain { GlobalContext.get().get<HabitStatsUpdater>().clearHabitRecords(ValidId(7)) } }.isFailure)
            sql("DROP TRIGGER refuse")
            assertEquals(table, before, count(rows))
        }
    }
}
