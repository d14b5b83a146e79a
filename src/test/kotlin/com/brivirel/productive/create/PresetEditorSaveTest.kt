package com.brivirel.productive.create

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.NewHabitViewModel
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.new_habit.ConfirmSaveFragment
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import com.brivirel.productive.databinding.FragmentHabitCustomizationBinding
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import org.junit.After
import app.util.IdSequence
import app.util.SequenceCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import com.brivirel.productive.today.offMain

/** The editor host opened with a preset saves a new habit, with its version and records, once the save is confirmed. */
@RunWith(RobolectricTestRunner::class)
class PresetEditorSaveTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun presetHabitIsSavedWithItsRecords() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val db = graphDatabase()
        val args = bundleOf("payload" to EditorPayload(InvalidId(), ValidId(11), false), "position" to 0, "destinationId" to R.id.daysFragment)
        val nav = recordingNav(R.id.habitEditorFragment, args)
        val editor = show(HabitEditorFragment(), args)
        Navigation.setViewNavController(editor.requireView(), nav)
        val viewModel = editor.getViewModel<NewHabitViewModel>(named("newHabitViewModel"))
        waitUntil { viewModel.remindersLiveData.value != null }
        assertEquals(Repeat.DAILY, viewModel.currSnapshot.repeat)

        // The toolbar's save asks for the confirm dialog, whose confirm button has the editor save.
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menuSave))
        waitUntil { nav.currentDestination!!.id == R.id.confirmSaveFragment }
        val confirm = ConfirmSaveFragment().apply { arguments = nav.currentBackStackEntry!!.arguments }
        confirm.show(editor.parentFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        (confirm.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { viewModel.countEvent.value != null }

        val habit = viewModel.saveEvent.value!!.first
        val saved = offMain { db.habitDao().getCompositeHabit(habit.habit.id) }
        assertEquals(app.getString(R.string.category_extra_health_wellness_title), saved.habit.name.v)
        assertEquals(ValidId(11), saved.habit.presetId)
        assertEquals(Repeat.DAILY, saved.versions.single().repeat)
        assertTrue(offMain { db.habitRecordDao2().getRecords(saved.habit.id) }.isNotEmpty())
    }

    /** A habit saved after the app starts again gets a new id, so the earlier habit and its records stay. */
    @Test
    fun aHabitSavedAfterARestartLeavesTheEarlierOne() {
        val db = graphDatabase()
        val payload = EditorPayload(InvalidId(), ValidId(11), false)
        val first = editorViewModel(openEditor(payload)).saveAndConfirm(db)
        // A new process's graph builds its counter anew.
        (GlobalContext.get().get<IdSequence>() as SequenceCounter).counter.set(SequenceCounter().counter.get())
        val second = editorViewModel(openEditor(payload)).saveAndConfirm(db)
        assertNotEquals(first.habit.id, second.habit.id)
        assertEquals(first.versions, offMain { db.habitDao().getCompositeHabit(first.habit.id) }.versions)
    }

    /** A blank habit with no name is not saved: the save scrolls to the name and flags it. */
    @Test
    fun emptyNameIsRefused() {
        graphDatabase()
        val host = openEditor(EditorPayload(InvalidId(), InvalidId(), false))
        val viewModel = editorViewModel(host)
        viewModel.saveRequest(0)
        // The save posts the section and the name's flags one after the other, from its coroutine.
        waitUntil { viewModel.showSectionEvent.value != null && viewModel.customizationPageState.value != null }
        assertEquals(ShowSection.NAME, viewModel.showSectionEvent.value)
        assertEquals(Triple(true, true, true), viewModel.customizationPageState.value)
        assertEquals(null, viewModel.saveEvent.value)
        // The name's field shows its error.
        val name = FragmentHabitCustomizationBinding.bind(host.child<HabitCustomizationFragment>().requireView()).inputLayout
        waitUntil { name.error?.isNotEmpty() == true }
        assertEquals(host.getString(R.string.habit_name_error), name.error.toString())
    }
}
