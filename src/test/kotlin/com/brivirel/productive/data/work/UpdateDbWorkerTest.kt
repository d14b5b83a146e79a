/*
 * Drives habit record generation end to end on the Koin graph that is already running, reading
 * back through the real database. setUp takes the database, the stats updater and a qualified
 * state flow from that graph, then stores habit 7 with a daily morning version but no records.
 * Each test then produces records through WorkManager or the updater inside offMain and checks
 * dates, statuses and queued work. tearDown stops Koin after every test, so the next test gets a
 * fresh graph.
 */
package com.brivirel.productive.data.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.data.challenge.HabitStatsCounter
import app.data.habit.ChangeResult
import app.habit.schedule.HabitStatsUpdater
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
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import app.habit.schedule.HabitEditor
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import app.habit.schedule.HabitVersionScheduler
import com.brivirel.productive.today.offMain

/**
 * Through DefaultApp's graph and database: UpdateDbWorker, run by WorkManager, generates a habit's records
 * from its versions; a pause refreshes them.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDbWorkerTest {
    private lateinit var db: DefaultDatabase
    private lateinit var updater: HabitStatsUpdater
    /**
     * Typed with a star projection because only its value is read; the tests expect true once the
     * records have been written.
     */
    private lateinit var watcher: MutableStateFlow<*>


    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = GlobalContext.get()
        db = koin.get()
        updater = koin.get()
        // The qualifier picks this flow out of the graph's other state flows.
        watcher = koin.get(named("KOIN_DB_UPDATED_WATCHER"))
        val versions = koin.get<HabitVersionScheduler>()
        offMain { insertReadHabit(versions) }
    }

    private fun insertReadHabit(versions: HabitVersionScheduler) {
        // Three days back, so the habit exists before today, while its version below starts today.
        val now = LocalDateTime.now().minusDays(3)
        val habit = HabitEntity(ValidId(7), name = NonEmptyString("Read"), icon = DrawableResId("ic_book"),
            color = Color(1), createdAt = now, updatedAt = now, deleted = false, alwaysFree = false)
        db.habitChangeHandler().insertHabit(habit)
        // Builds the version list for an every-day, morning schedule starting today; only its
        // items are stored, and the change result handed in is empty.
        val daily = versions.updateVersions(habit, Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(), TimeOfDay.MORNING.toBitMask(),
            LocalDate.now(), false, UnitOfMeasurement.values()[0], 0, false, FiniteGoalType.COUNT, 0, false, ChangeResult(emptyList()), false)
        // Versions only: the habit has no records until a worker or the updater generates them.
        db.habitChangeHandler().insertVersions(daily.items)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun workerGeneratesRecordsAndPauseRefreshesThem() {
        offMain {
            val context = ApplicationProvider.getApplicationContext<Application>()
            // Blocks until WorkManager has accepted the request; the record reads below come
            // straight after it.
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(UpdateDbWorker::class.java).build()).result.get()

            val records = db.habitRecordDao2().getRecords(ValidId(7))
            val today = LocalDate.now()
            // One daily morning version gives exactly one record for today.
            assertEquals(1, records.count { it.dateTime.toLocalDate() == today })
            // Generation runs at least four weeks past now.
            assertTrue(records.maxOf { it.dateTime } >= LocalDateTime.now().plusWeeks(4))
            assertEquals(true, watcher.value)
            // After the run, the next check waits under this unique name.
            val next = WorkManager.getInstance(context).getWorkInfosForUniqueWork("Check For Db Updates Job").get()
            assertEquals(WorkInfo.State.ENQUEUED, next.single().state)

            // With true, records after today turn to PAUSE, while earlier records keep their
            // status; today's record is not checked either way.
            updater.refreshRecords(ValidId(7), true)
            val paused = db.habitRecordDao2().getRecords(ValidId(7))
            assertTrue(paused.filter { it.dateTime.toLocalDate() > today }.all { it.status == Status.PAUSE })
            assertTrue(paused.none { it.dateTime.toLocalDate() < today && it.status == Status.PAUSE })
        }
    }

    /**
     * The check that a session start queues (CheckCybeVikWorker, RecordHolder.isOutdated): records generated
     * about a month ahead are left as they are; records that end within days have UpdateDbWorker generate them again.
     */
    @Test
    fun theCheckRegeneratesOnlyRecordsThatRunOut() {
        offMain {
            val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Application>())
            val check = { workManager.enqueue(OneTimeWorkRequest.Builder(CheckCybeVikWorker::class.java).build()).result.get() }
            // Records are generated first, so the first check finds them about a month ahead.
            updater.updateHabitStats()

            check()
            // Nothing runs out soon, so no update job exists under this name.
            assertEquals(emptyList<WorkInfo>(), workManager.getWorkInfosForUniqueWork("Update Records Job").get())
            assertEquals(true, watcher.value)

            // Deleting everything from three days ahead leaves records that end within days, which
            // the next check treats as outdated.
            db.habitChangeHandler().clearRecordsFrom(ValidId(7), LocalDate.now().plusDays(3).atStartOfDay())
            check()
            // Exactly one update job ran, and it succeeded.
            assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork("Update Records Job").get().single().state)
            assertTrue(db.habitRecordDao2().getRecords(ValidId(7)).maxOf { it.dateTime } >= LocalDateTime.now().plusWeeks(4))
        }
    }

    @Test
    fun versionChangeRefreshesTheRecords() {
        offMain {
            updater.updateHabitStats()
            // The stored habit supplies its versions and creation time, so the edit builds on the
            // existing history.
            val before = db.habitDao().getCompositeHabit(ValidId(7))
            // Same name, icon and color, but weekly with mask TWO in the evening, starting today.
            val snapshot = HabitEditor.Snapshot(
                None, HabitEditor.Customization(Some("Read"), Some(DrawableResId("ic_book")), Some(Color(1))),
                HabitEditor.UnitsGoal(0, UnitOfMeasurement.values()[0], false), Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(),
                TimeOfDay.EVENING.toBitMask(), HabitEditor.FiniteGoal(false, FiniteGoalType.COUNT, LocalDate.now(), 0), LocalDate.now()
            )
            val editor = HabitEditor(ValidId(7), snapshot = snapshot, versions = before.versions, createdAt = before.habit.createdAt)

            // The cast assumes the editor builds a valid habit; a Left would fail the test here.
            updater.save((editor.buildHabit() as Either.Right).value)

            assertEquals(Repeat.WEEKLY, db.habitDao().getCompositeHabit(ValidId(7)).getLatestVersion().getOrNull()!!.repeat)
            val records = db.habitRecordDao2().getRecords(ValidId(7))
            // Every record is in the evening, so no records from the morning version are left.
            assertTrue(records.isNotEmpty() && records.all { it.timeOfDay == TimeOfDay.EVENING })
        }
    }

    @Test
    fun recordMarkedDoneCountsInStreakAndStats() {
        offMain {
            updater.updateHabitStats()
            val today = LocalDate.now()
            // single fails the test if today has no record or more than one.
            val record = db.habitRecordDao2().getRecords(ValidId(7)).single { it.dateTime.toLocalDate() == today }

            updater.updateRecordStatus(record.id, Some(Status.DONE), 0)

            // Re-read from the database, so the status and streak checked are the stored ones.
            val done = db.habitRecordDao2().getRecord(record.id)
            assertEquals(Status.DONE, done.status)
            assertEquals(1, done.streak)
            // The counter is built directly on the three DAOs; the one done record makes one
            // actioned day up to today.
            assertEquals(1, HabitStatsCounter(db.habitRecordDao2(), db.statsDao(), db.habitRecordDao()).countActionedDays(ValidId(7), today))
        }
    }
}
