/*
 * Builds a bare version 5 in-memory database holding only the tables and views that the 5-to-6
 * step touches. It runs that step with an empty preset-units step and checks each record's status
 * and new periodId. The three records fall on the same day under versions with repeat 0, 2 and 1,
 * and the expected periods are that day, the first of its month and the start of its week, so the
 * repeat value alone picks the period. The single scheduleUpdate row has to survive the step.
 */
package app.database.migrations

import android.app.Application
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.db.schema.TypeConverters
import app.habits.dates.startOfWeek
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** Step 5 to 6 keeps the records and gives each the period id of its version's repeat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Migration5To6Test {

    @Test
    fun backfillsPeriodIds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Loads the ThreeTenABP time-zone data, which the ZoneId and LocalDate calls below rely
        // on.
        AndroidThreeTen.init(app)
        val day = LocalDate.of(2024, 3, 14)
        val dateTime = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // name(null) makes an in-memory database, so each run starts from onCreate with a fresh
        // schema.
        val config = SupportSQLiteOpenHelper.Configuration.builder(app).name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(5) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE habitVersions (id INTEGER NOT NULL, habitId INTEGER NOT NULL, repeat INTEGER NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("CREATE TABLE records (id INTEGER NOT NULL, habitId INTEGER NOT NULL, versionId INTEGER NOT NULL, dateTime INTEGER NOT NULL, status INTEGER NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("CREATE TABLE scheduleUpdate (id INTEGER NOT NULL, localDate INTEGER NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("INSERT INTO scheduleUpdate VALUES (0, 5)")
                    // Views with these names exist before the step runs, each with a dummy body.
                    listOf("statsView", "dailyStatsView", "recordDetails").forEach { db.execSQL("CREATE VIEW $it AS SELECT 1") }
                    db.execSQL("INSERT INTO habitVersions VALUES (1, 1, 0), (2, 2, 2), (3, 3, 1)")
                    db.execSQL("INSERT INTO records VALUES (1, 1, 1, $dateTime, 0), (2, 2, 2, $dateTime, 1), (3, 3, 3, $dateTime, 0)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        // A Migration(5, 6) whose migrate does nothing, passed as the preset-units step so that
        // only Migration5To6's own changes show in the results.
        val presetUnitsStep = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) = Unit
        }

        Migration5To6(presetUnitsStep, TypeConverters()).migrate(db)

        db.query("SELECT id, status, periodId FROM records ORDER BY id").use {
            it.moveToFirst()
            assertEquals(listOf(1L, 0L, day.toEpochDay()), listOf(it.getLong(0), it.getLong(1), it.getLong(2)))
            it.moveToNext()
            // Record 2 belongs to a version with repeat 2, so its period is 1 March 2024, the
            // epoch day of day.withDayOfMonth(1).
            assertEquals(listOf(2L, 1L, day.withDayOfMonth(1).toEpochDay()), listOf(it.getLong(0), it.getLong(1), it.getLong(2)))
            it.moveToNext()
            assertEquals(listOf(3L, 0L, day.startOfWeek().toEpochDay()), listOf(it.getLong(0), it.getLong(1), it.getLong(2)))
        }
        db.query("SELECT COUNT(*) FROM scheduleUpdate").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }
}
