package app.data.query

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.habit.schedule.HabitEditor
import app.habit.schedule.HabitStatsUpdater
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.TestDefaultApp
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.waitUntil
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * D22 through DefaultApp's graph: the database bean opens "default-db" from bundled.db with the 13
 * migration steps and the callback the graph builds, and a habit saved by the graph's
 * HabitStatsUpdater reads back through the graph's HabitDao with its records; a version 13 "default-db" migrates to 14.
 * The graph's VacationModeListener, which DefaultApp registers on the settings, pauses and resumes every habit as
 * the setting turns on and off (J7).
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseFromGraphTest {

    @After
    fun tearDown() = stopKoin()

    private fun saveWalk(id: Long) {
        val snapshot = HabitEditor.Snapshot(
            None, HabitEditor.Customization(Some("Walk"), Some(DrawableResId("ic_walk")), Some(Color(2))),
            HabitEditor.UnitsGoal(0, UnitOfMeasurement.values()[0], false), Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(),
            TimeOfDay.EVENING.toBitMask(), HabitEditor.FiniteGoal(false, FiniteGoalType.COUNT, LocalDate.now(), 0), LocalDate.now()
        )
        GlobalContext.get().get<HabitStatsUpdater>().save((HabitEditor(ValidId(id), snapshot = snapshot).buildHabit() as Either.Right).value)
    }

    @Test
    fun graphOpensTheDatabaseAndSavesAHabit() {
        val koin = GlobalContext.get()
        (1..13).forEach { assertEquals(it + 1, koin.get<Migration>(named("migration_${it}_${it + 1}")).endVersion) }
        // Room refuses queries on the main thread, which the test runs on.
        Executors.newSingleThreadExecutor().submit {
            val db = koin.get<DefaultDatabase>()
            assertEquals(14, db.openHelper.readableDatabase.version)
            // The graph's open callback has the reminders scheduled.
            val context = ApplicationProvider.getApplicationContext<Context>()
            assertTrue(WorkManager.getInstance(context).getWorkInfosByTag(HabitRemindersSchedulerWorker::class.java.name).get().isNotEmpty())
            // Seeded from the shipped bundled.db: categories, presets and the general reminders.
            assertEquals(16, db.categoryDao().getAllCategories().size)
            assertEquals(1, db.categoryDao().getCategoryById(ValidId(14)).sortOrder)
            assertTrue(db.presetDao().getPresetDetail(ValidId(84)).categoryIds.items.map { it.v }.containsAll(listOf(15L, 16L)))
            val reminders = db.reminderDao2().getAllReminders().filterIsInstance<GeneralReminderEntity>()
            assertEquals(ReminderType.values().toList(), reminders.map { it.type })
            assertEquals(LocalTime.of(8, 50), db.reminderDao2().getReminder(ReminderType.PLAN).time)
            // The schedule row (no record yet) reads back as the earliest time, as ScheduleUpdateMigration stores it.
            assertEquals(LocalDateTime.MIN.year, db.scheduleUpdateDao().getScheduleUpdate().localDate.year)
            saveWalk(8)
            val saved = koin.get<HabitDao>().getCompositeHabit(ValidId(8))
            assertEquals("Walk", saved.habit.name.v)
            val records = db.habitRecordDao2().getRecords(ValidId(8))
            assertTrue(records.isNotEmpty() && records.all { it.versionId == saved.versions.single().id })
        }.get()
    }

    /** The app as an upgrade finds it: a version 13 "default-db" (bundled.db without what 13 to 14 adds) is there before the app (as every test starts it) starts its graph, whose start reads the database. */
    class Version13App : TestDefaultApp() {
        override fun onCreate() {
            val file = getDatabasePath("default-db").apply { parentFile!!.mkdirs() }
            assets.open("bundled.db").use { input -> file.outputStream().use { input.copyTo(it) } }
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
                // The two views that select c.bet go without it (the step rebuilds them), then the column, the texts and their views.
                for (view in listOf("challengeView", "challengeStatusView")) {
                    val sql = DatabaseUtils.stringForQuery(db, "SELECT sql FROM sqlite_master WHERE name = ?", arrayOf(view))
                    db.execSQL("DROP VIEW `$view`")
                    db.execSQL(sql.replace(", c.bet AS bet", ""))
                }
                db.execSQL("ALTER TABLE challenges DROP COLUMN bet")
                listOf("habitInfoTextView", "challengeInfoTextView").forEach { db.execSQL("DROP VIEW `$it`") }
                db.execSQL("DROP TABLE infoText")
                db.version = 13
            }
            super.onCreate()
        }
    }

    /** D22's last step through the graph: the version 13 database opens at 14 with the info texts that 13 to 14 seeds. */
    @Test
    @Config(application = Version13App::class)
    fun graphUpgradesAVersion13Database() {
        Executors.newSingleThreadExecutor().submit {
            val db = GlobalContext.get().get<DefaultDatabase>().openHelper.readableDatabase
            assertEquals(14, db.version)
            db.query("SELECT COUNT(*), SUM(type) FROM infoText").use { it.moveToFirst(); assertEquals(listOf(21L, 8L), listOf(it.getLong(0), it.getLong(1))) }
        }.get()
    }

    /** J7's vacation mode: the app's VacationModeListener pauses every habit when the setting turns on, resumes them when it turns off. */
    @Test
    fun vacationModePausesAndResumesEveryHabit() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val key = context.getString(R.string.preferences_vacation_mode)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        Executors.newSingleThreadExecutor().submit { saveWalk(9) }.get()
        // Its habit observer first writes the setting from the habits (none paused: off).
        waitUntil { preferences.contains(key) }
        assertTrue(preferences.contains(key))
        // The observer may still write the setting back from the habits' earlier saves: the user sets it again then.
        for (on in listOf(true, false)) {
            val paused = { offMain { GlobalContext.get().get<HabitDao>().getCompositeHabit(ValidId(9)).isPaused() } == on }
            waitUntil { paused() || !preferences.edit().putBoolean(key, on).commit() }
            assertTrue(paused())
        }
    }
}
