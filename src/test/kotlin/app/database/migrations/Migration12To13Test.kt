package app.database.migrations

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Step 12 to 13 runs on a version 12 database: versions keep their rows, unlocked, and orderedHabits shows isLocked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Migration12To13Test {

    @Test
    fun addsHabitLockAndKeepsVersions() {
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(12) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE habits (id INTEGER NOT NULL, name TEXT NOT NULL, icon TEXT NOT NULL, color INTEGER NOT NULL, deleted INTEGER NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("CREATE TABLE habitVersions (id INTEGER NOT NULL, habitId INTEGER NOT NULL, repeat INTEGER NOT NULL, timeOfDayMask INTEGER NOT NULL, oneTimeDate INTEGER NOT NULL, start INTEGER NOT NULL, endInclusive INTEGER NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("CREATE TABLE sortOrders (habitId INTEGER NOT NULL, timeOfDay INTEGER NOT NULL, sortOrder INTEGER NOT NULL, PRIMARY KEY(habitId, timeOfDay))")
                    db.execSQL("CREATE VIEW `orderedHabits` AS SELECT h.id, s.timeOfDay AS timeOfDay FROM habits h INNER JOIN sortOrders s ON h.id = s.habitId")
                    db.execSQL("INSERT INTO habits VALUES (7, 'Read', 'ic', 1, 0)")
                    db.execSQL("INSERT INTO habitVersions VALUES (70, 7, 0, 8, 0, 0, 100)")
                    db.execSQL("INSERT INTO sortOrders VALUES (7, 8, 1)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase

        Migration12To13(AddHabitLockMigration(12, 13)).migrate(db)

        db.query("SELECT habitId, isLocked FROM habitVersions WHERE id = 70").use {
            it.moveToFirst()
            assertEquals(listOf(7L, 0L), listOf(it.getLong(0), it.getLong(1)))
        }
        db.query("SELECT id, isLocked FROM orderedHabits").use {
            it.moveToFirst()
            assertEquals(listOf(7L, 0L), listOf(it.getLong(0), it.getLong(1)))
        }
    }
}
