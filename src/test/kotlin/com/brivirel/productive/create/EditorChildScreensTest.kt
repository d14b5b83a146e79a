package com.brivirel.productive.create

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.habit.schedule.HabitEditor
import app.schedule.ui.UnitFormatter
import app.viewmodel.CounterViewModel
import app.viewmodel.DateViewModel2
import app.viewmodel.NewHabitViewModel
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.keyboardShown
import com.brivirel.productive.today.pressKeyboardAction
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import com.brivirel.productive.databinding.FragmentHabitCustomizationBinding
import com.brivirel.productive.databinding.FragmentHabitUnitsGoalBinding
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.widget.editor.EditorCheckBoxView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import com.brivirel.productive.today.database
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/**
 * Name, icon and colour, count goal, time of day, finite goal: each child screen of the editor, in the editor's layout,
 * hands its changes to the editor's habit; the screens' view models come from the app's graph (SwitchInvoker).
 */
@RunWith(RobolectricTestRunner::class)
class EditorChildScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: HabitEditorFragment
    private lateinit var editor: NewHabitViewModel

    @Before
    fun setUp() {
        graphDatabase()
        host = openEditor(EditorPayload(InvalidId(), ValidId(11), false))
        editor = editorViewModel(host)
    }

    @After
    fun tearDown() = stopKoin()

    private fun bounds(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    @Test
    fun nameAndColourReachTheHabit() {
        val screen = host.child<HabitCustomizationFragment>()
        val name = screen.requireView().findViewById<EditText>(R.id.text_view)!!
        assertEquals(app.getString(R.string.category_extra_health_wellness_title), name.text.toString())
        // The name's field stands clear of the colour and icon buttons at its end; the colour button shows its swatch.
        val binding = FragmentHabitCustomizationBinding.bind(screen.requireView())
        assertNotNull(binding.firstButton.icon)
        assertTrue(name.width > 0)
        assertFalse(Rect.intersects(bounds(name), bounds(binding.firstButton)) || Rect.intersects(bounds(name), bounds(binding.secondButton)))

        name.setText("Read a book ")
        // The keyboard's action key is the name's Done: it closes the keyboard and puts no line break in the name.
        pressKeyboardAction(name)
        assertEquals("Read a book " to false, name.text.toString() to keyboardShown(name))
        // The colour picker dialog answers through its callback view model.
        screen.requireActivity().getViewModel<CounterViewModel>(named("resourcePickerCallbackViewModel")).secondCounter.setValue(0x8844AA)
        waitUntil { editor.countLiveData.value == 0x8844AA && editor.currSnapshot.customization.name == Some("Read a book") }

        val customization = editor.currSnapshot.customization
        assertEquals(Some("Read a book"), customization.name)
        assertEquals(Some(Color(0x8844AA)), customization.color)
        assertEquals(0x8844AA, editor.countLiveData.value)
    }

    @Test
    fun countGoalReachesTheHabit() {
        val view = host.child<HabitUnitsGoalFragment>().requireView()
        // The goal's number shows only once the goal is ticked.
        val number = view.findViewById<EditText>(R.id.id_7f0a03ec)!!
        assertFalse(number.isShown)
        view.findViewById<EditorCheckBoxView>(R.id.id_7f0a018a)!!.checkBoxView.performClick()
        assertTrue(number.isShown)
        number.setText("20")
        view.findViewById<View>(R.id.unitMinuteButton)!!.performClick()
        waitUntil { editor.currSnapshot.unitsGoal.goal == 20 && editor.currSnapshot.unitsGoal.unitOfMeasurement == UnitOfMeasurement.MINUTE }

        val goal = editor.currSnapshot.unitsGoal
        assertEquals(listOf<Any>(20, UnitOfMeasurement.MINUTE, true), listOf(goal.goal, goal.unitOfMeasurement, goal.enabled))
        // Every unit's button fits the screen.
        assertTrue(buttonsFit(view.findViewById(R.id.id_7f0a00db)!!))
        // The summary is the count and the unit's plural (UnitFormatter puts the count before it, the plural holds none).
        val summary = FragmentHabitUnitsGoalBinding.bind(view).summaryText
        waitUntil { summary.text.startsWith("20 ") }
        assertFalse(summary.text.contains("%"))
        // Typed on, the count takes up to 999 (MaxValueFilter) and no digit after a leading zero (LeadingZeroFilter).
        number.text.append("5")
        waitUntil { editor.currSnapshot.unitsGoal.goal == 205 }
        number.text.append("0")
        assertEquals("205", number.text.toString())
        number.setText("0")
        number.text.append("7")
        waitUntil { editor.currSnapshot.unitsGoal.goal == 0 }
        assertEquals("0" to 0, number.text.toString() to editor.currSnapshot.unitsGoal.goal)
    }

    @Test
    fun timesOfDayReachTheHabit() {
        val view = host.child<HabitTimeOfDayFragment>().requireView()
        // The preset's habit is done in the morning; the evening is added.
        view.findViewById<View>(R.id.id_7f0a0261)!!.performClick()
        waitUntil { editor.currSnapshot.timesOfDayMask == BitMask(TimeOfDay.MORNING.bit or TimeOfDay.EVENING.bit) }
        assertEquals(BitMask(TimeOfDay.MORNING.bit or TimeOfDay.EVENING.bit), editor.currSnapshot.timesOfDayMask)

        view.findViewById<EditorCheckBoxView>(R.id.id_7f0a00ac)!!.checkBoxView.performClick()
        waitUntil { editor.currSnapshot.timesOfDayMask == TimeOfDay.ANY_TIME.toBitMask() }
        assertEquals(TimeOfDay.ANY_TIME.toBitMask(), editor.currSnapshot.timesOfDayMask)
        // Saved, the habit's version has it.
        assertEquals(TimeOfDay.ANY_TIME.toBitMask(), editor.saveAndConfirm(database()).versions.single().timeOfDayMask)
    }

    @Test
    fun finiteGoalReachesTheHabit() {
        val screen = host.child<HabitFiniteGoalFragment>()
        val view = screen.requireView()
        view.findViewById<EditorCheckBoxView>(R.id.id_7f0a018a)!!.checkBoxView.performClick()
        // The end date comes back from the date picker dialog through its callback view model.
        val end = LocalDate.now().plusWeeks(6)
        screen.requireActivity().getViewModel<DateViewModel2>(named("datePickerCallbackViewModel")).data.setValue(end)
        waitUntil { editor.currSnapshot.finiteGoal.dateGoal == end }
        val dated = editor.currSnapshot.finiteGoal
        assertEquals(listOf<Any>(true, FiniteGoalType.DATE, end), listOf(dated.enabled, dated.type, dated.dateGoal))

        view.findViewById<View>(R.id.id_7f0a0364)!!.performClick()
        view.findViewById<EditText>(R.id.id_7f0a03ec)!!.setText("30")
        waitUntil { editor.currSnapshot.finiteGoal.countGoal == 30 }
        val goal = editor.currSnapshot.finiteGoal
        assertEquals(listOf<Any>(true, FiniteGoalType.COUNT, 30), listOf(goal.enabled, goal.type, goal.countGoal))
        // Saved, the habit's version has it.
        assertEquals(listOf<Any>(true, FiniteGoalType.COUNT, 30L), editor.saveAndConfirm(database()).versions.single().let { listOf(it.withFiniteGoal, it.finiteType, it.finiteGoal) })

        // A count goal of 40 (the count goal screen's change) is more than 30: the screen says so.
        editor.updateUnitsGoal(HabitEditor.UnitsGoal(40, UnitOfMeasurement.MINUTE, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.string_7f1402f4), view.findViewById<android.widget.TextView>(R.id.id_7f0a019a)!!.text.toString())
    }
}
