package com.brivirel.productive.data.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalTime

/** D22: "default-db" opens from the shipped bundled.db, as the data module builds it, with the seeded rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundledDatabaseTest {

    @Test
    fun opensFromBundledDbWithSeededRows() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AndroidThreeTen.init(context)
        val db = Room.databaseBuilder(context, DefaultDatabase::class.java, "default-db")
            .createFromAsset("bundled.db")
            .allowMainThreadQueries()
            .build()
        try {
            assertEquals(16, db.categoryDao().getAllCategories().size)
            val category = db.categoryDao().getCategoryById(ValidId(14))
            assertEquals(1, category.sortOrder)
            val preset = db.presetDao().getPresetDetail(ValidId(84))
            assertTrue(preset.categoryIds.items.map { it.v }.containsAll(listOf(15L, 16L)))
            val reminders = db.reminderDao2().getAllReminders().filterIsInstance<GeneralReminderEntity>()
            assertEquals(ReminderType.values().toList(), reminders.map { it.type })
            assertEquals(LocalTime.of(8, 50), db.reminderDao2().getReminder(ReminderType.PLAN).time)
        } finally {
            db.close()
        }
    }
}
