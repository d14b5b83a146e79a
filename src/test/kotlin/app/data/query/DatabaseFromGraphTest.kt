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
import app.habits.dates.startOfWeek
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
import com.brivirel.productive.data.model.Status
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
 * Through DefaultApp's graph: the database bean opens "default-db" from bundled.db with the 13
 * migration steps and the callback the graph builds, and a habit saved by the graph's
 * HabitStatsUpdater reads back through the graph's HabitDao with its records; a version 13 "default-db" migrates to 14.
 * The graph's VacationModeListener, which DefaultApp registers on the settings, pauses and resumes every habit as
 * the setting turns on and off.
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

    /** A daily habit's records each take their own day as their period, as the 5-to-6 migration gives the older ones. */
    @Test
    fun aDailyHabitsRecordsEachKeepTheirOwnDay() {
        val snapshot = HabitEditor.Snapshot(
            None, HabitEditor.Customization(Some("Read"), Some(DrawableResId("ic_book")), Some(Color(1))),
            HabitEditor.UnitsGoal(0, UnitOfMeasurement.values()[0], false), Repeat.DAILY, Repeat.Daily.EVERY.toBitMask(),
            TimeOfDay.MORNING.toBitMask(), HabitEditor.FiniteGoal(false, FiniteGoalType.COUNT, LocalDate.now(), 0), LocalDate.now()
        )
        val records = offMain {
            GlobalContext.get().get<HabitStatsUpdater>().save((HabitEditor(ValidId(7), snapshot = snapshot).buildHabit() as Either.Right).value)
            GlobalContext.get().get<DefaultDatabase>().habitRecordDao2().getRecords(ValidId(7))
        }
        assertTrue(records.size > 1)
        assertEquals(records.map { it.dateTime.toLocalDate().toEpochDay() }, records.map { it.periodId })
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
                // The user's started challenge (preset 1, template 1) with a done day.
                db.execSQL("INSERT INTO challenges VALUES (900, 1, 1, 0, 19800, 7)")
                db.execSQL("INSERT INTO challengeHabits VALUES (901, 1, 900, 127)")
                db.execSQL("INSERT INTO challengeRecords VALUES (902, 900, 901, 19800, 0)")
                db.version = 13
            }
            super.onCreate()
        }
    }

    /** The last step through the graph: the version 13 database opens at 14 with the info texts that 13 to 14 seeds. */
    @Test
    @Config(application = Version13App::class)
    fun graphUpgradesAVersion13Database() {
        Executors.newSingleThreadExecutor().submit {
            val db = GlobalContext.get().get<DefaultDatabase>().openHelper.readableDatabase
            assertEquals(14, db.version)
            db.query("SELECT COUNT(*), SUM(type) FROM infoText").use { it.moveToFirst(); assertEquals(listOf(21L, 8L), listOf(it.getLong(0), it.getLong(1))) }
            val challenge = GlobalContext.get().get<DefaultDatabase>().challengeDao().getChallengeView(ValidId(900))!!
            assertEquals(listOf(1L, 1, 1, false), listOf(challenge.presetId.v, challenge.totalRecordsCount, challenge.doneRecordsCount, challenge.bet))
        }.get()
    }

    /**
     * The app as an update from the first version finds it: a version 1 "default-db", in the schema that the 1 to 2
     * step starts from (each step's CREATE, ALTER and DROP read backwards from 14), with a user's weekly habit, its
     * version, two records, its reminder and sort order, and the general reminders as the user set them.
     */
    class Version1App : TestDefaultApp() {
        override fun onCreate() {
            val file = getDatabasePath("default-db").apply { parentFile!!.mkdirs() }
            val zone = java.time.ZoneId.systemDefault()
            val second = { day: Int -> java.time.LocalDate.of(2024, 3, day).atStartOfDay(zone).toEpochSecond() }
            SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
                listOf(
                    "CREATE TABLE `categories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `background` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE `generalReminders` (`type` INTEGER NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`type`))",
                    "CREATE TABLE `habits` (`id` INTEGER NOT NULL, `presetId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE `habitReminders` (`id` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`habitId`) REFERENCES `habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "CREATE INDEX `index_habitReminders_habitId` ON `habitReminders` (`habitId`)",
                    "CREATE TABLE `habitVersions` (`id` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeatMask` INTEGER NOT NULL, `timeOfDayMask` INTEGER NOT NULL, `start` INTEGER NOT NULL, `endInclusive` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE `presets` (`id` INTEGER NOT NULL, `categoryIds` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `repeatMask` INTEGER NOT NULL, `timeOfDayMask` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE `records` (`id` INTEGER NOT NULL, `habitId` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL, `timeOfDay` INTEGER NOT NULL, `status` INTEGER NOT NULL, `streak` INTEGER NOT NULL, `missed` INTEGER NOT NULL, `actioned` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE `scheduleUpdate` (`id` INTEGER NOT NULL, `localDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE `sortOrders` (`habitId` INTEGER NOT NULL, `timeOfDay` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`habitId`, `timeOfDay`))",
                    "CREATE INDEX `index_sortOrders_habitId` ON `sortOrders` (`habitId`)",
                    "CREATE VIEW `orderedHabits` AS SELECT h.id, s.timeOfDay AS timeOfDay, s.sortOrder AS sortOrder FROM habits h INNER JOIN sortOrders s ON h.id = s.habitId",
                    "CREATE VIEW `presetDetails` AS SELECT p.id, p.name FROM presets p",
                    "CREATE VIEW `recordDetails` AS SELECT r.id, r.dateTime, r.status FROM records r",
                    "CREATE VIEW `statsView` AS SELECT habitId, dateTime, COUNT(status) AS totalCount FROM records r GROUP BY habitId, dateTime",
                    "CREATE VIEW `dailyStatsView` AS SELECT s.dateTime AS dateTime, SUM(s.totalCount) AS totalCount FROM statsView s GROUP BY s.dateTime",
                    "CREATE VIEW `reminderStatsView` AS SELECT dateTime, COUNT(status) AS totalCount FROM records r GROUP BY dateTime",
                    "CREATE VIEW `reminderDetails` AS SELECT hr.id, hr.time, hr.habitId, h.name AS habitName, CASE h.presetId WHEN -1 THEN NULL ELSE p.description END AS presetDescription FROM habitReminders hr INNER JOIN habits h ON hr.habitId = h.id LEFT JOIN presets p ON h.presetId = p.id",
                    "INSERT INTO habits VALUES (100, -1, 'Read', 'com.brivirel.productive:drawable/ic_walk', -16776961, ${second(4)}, ${second(4)}, 0)",
                    // Weekly, twice a week, in the evening, from 4 March 2024 on.
                    "INSERT INTO habitVersions VALUES (200, 100, 1, 2, 4, ${second(4)}, ${java.time.LocalDate.MAX.atStartOfDay(zone).toEpochSecond()})",
                    "INSERT INTO records VALUES (300, 100, 200, ${second(13)}, 4, 0, 1, 0, 1), (301, 100, 200, ${second(15)}, 4, 1, 0, 0, 1)",
                    "INSERT INTO sortOrders VALUES (100, 4, 3)",
                    "INSERT INTO habitReminders VALUES (400, 100, 0, 72000, 0.0, 0.0, 1)",
                    "INSERT INTO generalReminders VALUES (0, 'plan', 33300, 0), (1, 'morning', 33000, 1), (2, 'afternoon', 47400, 0), (3, 'evening', 65400, 0), (4, 'summary', 76200, 1)",
                    "INSERT INTO scheduleUpdate VALUES (0, ${second(15)})",
                ).forEach(db::execSQL)
                listOf("Insert" to "INSERT", "Update" to "UPDATE", "Delete" to "DELETE").forEach { (name, event) ->
                    db.execSQL("CREATE TRIGGER updateTimestampAfter$name AFTER $event ON records BEGIN UPDATE scheduleUpdate SET localDate=STRFTIME('%s', 'now') WHERE id=0; END;")
                }
                db.version = 1
            }
            super.onCreate()
        }
    }

    /** From the first version: the graph's steps 1 to 14 open it at 14, and the user's rows read back through the DAOs. */
    @Test
    @Config(application = Version1App::class)
    fun graphUpgradesAVersion1Database() {
        Executors.newSingleThreadExecutor().submit {
            val db = GlobalContext.get().get<DefaultDatabase>()
            assertEquals(14, db.openHelper.readableDatabase.version)
            val habit = GlobalContext.get().get<HabitDao>().getCompositeHabit(ValidId(100))
            assertEquals("Read", habit.habit.name.v)
            val version = habit.versions.single()
            assertEquals(listOf(Repeat.WEEKLY, Repeat.Weekly.TWO.toBitMask(), TimeOfDay.EVENING.toBitMask(), false, false),
                listOf(version.repeat, version.repeatMask, version.timeOfDayMask, version.withGoal, version.isLocked))
            assertEquals(LocalTime.of(20, 0), habit.reminders.single().time)
            assertEquals(3, habit.sortOrders.single().sortOrder)
            val week = LocalDate.of(2024, 3, 13).startOfWeek().toEpochDay()
            val records = db.habitRecordDao2().getRecords(ValidId(100)).filter { it.dateTime.year == 2024 && it.dateTime.monthValue == 3 && it.dateTime.dayOfMonth in 13..15 }
            assertEquals(listOf(300L to Status.DONE, 301L to Status.SKIPPED), records.map { it.id.v to it.status })
            assertTrue(records.all { it.periodId == week && it.required })
            assertEquals(LocalTime.of(9, 15), db.reminderDao2().getReminder(ReminderType.PLAN).time)
            assertEquals(16, db.categoryDao().getAllCategories().size)
        }.get()
    }

    /** Vacation mode: the app's VacationModeListener pauses every habit when the setting turns on, resumes them when it turns off. */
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
