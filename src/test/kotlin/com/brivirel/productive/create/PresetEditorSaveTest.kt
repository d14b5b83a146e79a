package com.brivirel.productive.create

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.viewmodel.initRequest
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J23: the editor opened with a preset saves a new habit, with its version and records, once the save is confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresetEditorSaveTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, DefaultDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    @Test
    fun presetHabitIsSavedWithItsRecords() {
        AndroidThreeTen.init(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        db.openHelper.writableDatabase.execSQL("INSERT INTO presets (id, categoryIds, name, description, icon, color, repeat, repeatMask, timeOfDayMask, oneTimeDate, sortOrder, sortOrders, alwaysFree) VALUES (?, ?, ?, ?, ?, ?, 0, 127, 1, 0, 0, ?, 0)",
            arrayOf<Any>(11, ",4,", "category_extra_health_wellness_title", "category_extra_health_wellness_description", "ic_regular_category_card", 0x336699, ",1,"))
        val viewModel = editorViewModel(app, db)

        viewModel.initRequest(EditorPayload(InvalidId(), ValidId(11), false))
        assertEquals(Repeat.DAILY, viewModel.currSnapshot.repeat)
        viewModel.saveRequest(0)
        shadowOf(Looper.getMainLooper()).idle()
        val (habit, destination) = viewModel.saveEvent.value!!
        viewModel.confirmSave(habit, destination)
        shadowOf(Looper.getMainLooper()).idle()

        val saved = db.habitDao().getCompositeHabit(habit.habit.id)
        assertEquals(app.getString(com.brivirel.productive.R.string.category_extra_health_wellness_title), saved.habit.name.v)
        assertEquals(ValidId(11), saved.habit.presetId)
        assertEquals(Repeat.DAILY, saved.versions.single().repeat)
        assertTrue(db.habitRecordDao2().getRecords(habit.habit.id).isNotEmpty())
        assertEquals(0, viewModel.countEvent.value)
    }
}
