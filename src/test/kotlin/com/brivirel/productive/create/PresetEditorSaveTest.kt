package com.brivirel.productive.create

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J23: the editor opened with a preset saves a new habit, with its version and records, once the save is confirmed. */
@RunWith(RobolectricTestRunner::class)
class PresetEditorSaveTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun presetHabitIsSavedWithItsRecords() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val db = graphDatabase()
        val viewModel = editorViewModel(show(EditorHost(), null))

        viewModel.open(EditorPayload(InvalidId(), ValidId(11), false))
        assertEquals(Repeat.DAILY, viewModel.currSnapshot.repeat)
        val saved = viewModel.saveAndConfirm(db)

        assertEquals(app.getString(R.string.category_extra_health_wellness_title), saved.habit.name.v)
        assertEquals(ValidId(11), saved.habit.presetId)
        assertEquals(Repeat.DAILY, saved.versions.single().repeat)
        assertTrue(offMain { db.habitRecordDao2().getRecords(saved.habit.id) }.isNotEmpty())
        assertEquals(0, viewModel.countEvent.value)
    }
}
