package app.database.migrations

import android.app.Application

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Step 3 to 4 runs on a version 3 database and keeps its records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Migration3To4Test {

    @Test
    fun keepsRecordsAndSeedsScheduleUpdate() {
        AndroidThreeTen.init(ApplicationProvider.getApplicationContext<Application>())
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE records (id INTEGER NOT NULL, habitId INTEGER NOT NULL, status INTEGER NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("CREATE TABLE scheduleUpdate (id INTEGER NOT NULL, localDate INTEGER NOT NULL, PRIMARY KEY(id))")
                    db.execSQL("INSERT INTO records (id, habitId, status) VALUES (1, 7, 0)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase

        Migration3To4(3, 4).migrate(db)

        db.query("SELECT habitId, status, required FROM records WHERE id = 1").use {
            it.moveToFirst()
            assertEquals(listOf(7L, 0L, 1L), listOf(it.getLong(0), it.getLong(1), it.getLong(2)))
        }
        db.query("SELECT COUNT(*) FROM scheduleUpdate WHERE id = 0").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        db.query("SELECT COUNT(*) FROM popups").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
