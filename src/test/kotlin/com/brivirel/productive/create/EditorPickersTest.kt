/*
 * Robolectric tests that open the habit editor inside the running MainActivity and drive its
 * picker dialogs, checking both the screen and the activity-scoped callback view models the
 * dialogs write into. Each test starts the activity with startMain, waits for it to leave the
 * splash destination, then navigates straight to the editor with an EditorPayload bundle. The date
 * test seeds a stored habit first, while the colour and icon test reads the first shipped preset
 * from the graph's database off the main thread. Both tests find callback view models by their
 * named qualifiers on the activity, so the dialogs and the test share the same instances.
 */
package com.brivirel.productive.create

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.picker.ColorPickerItem
import arrow.core.Some
import app.picker.IconTintPickerItem
import app.viewmodel.CounterViewModel
import app.viewmodel.DateViewModel
import app.viewmodel.DateViewModel2
import app.habits.dates.DateLabelFormatter
import com.brivirel.productive.R
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.today.offMain
import com.brivirel.productive.today.seedHabit
import com.brivirel.productive.today.shownDialog
import com.brivirel.productive.today.shownFragment
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** The editor's dialogs hand their answer to the activity-scoped callback view models the editor reads (from the app's graph, SwitchInvoker). */
@RunWith(RobolectricTestRunner::class)
class EditorPickersTest {

    /**
     * Stops the global Koin context after each test, so the graph, view models and database one
     * test used do not carry over into the next test's startMain.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * In MainActivity: a stored one-time task's date opens the date picker, whose date asks the confirm-date-change
     * dialog (an action of the editor: the picker hands the date on once it has closed); its cancel keeps the date, its OK takes it.
     */
    @Test
    fun pickedDateIsConfirmed() {
        val (activity, nav) = startMain()
        // Navigation waits until the start flow has moved off the splash destination.
        waitUntil { nav.currentDestination?.id != R.id.splashFragment }
        // Habit 9 is stored as a one-time task, which gives the editor the one-time date child
        // screen used below.
        seedHabit(9, "Call", repeat = Repeat.ONE_TIME)
        // The editor is opened on stored habit 9 with no preset, and the payload's flag is true;
        // "position" and "destinationId" are the other arguments the editor reads.
        nav.navigate(R.id.habitEditorFragment, bundleOf("payload" to EditorPayload(ValidId(9), InvalidId(), true), "position" to 0, "destinationId" to R.id.home_nav))
        waitUntil { shownFragment(activity) is HabitEditorFragment }
        val label = (shownFragment(activity) as HabitEditorFragment).child<HabitOneTimeDateFragment>().requireView().findViewById<TextView>(R.id.id_7f0a0139)!!
        // The label is filled only after the habit has been read, so the test waits before taking
        // its text as the date shown before any pick.
        waitUntil { label.text.isNotEmpty() }
        val shown = label.text.toString()
        // The same date, three days from today, is picked both times.
        val date = LocalDate.now().plusDays(3)
        // pick() is local so the cancel path and the OK path each start from the label and end
        // with the confirm dialog open; the cancel closes the dialog, so the second run needs its
        // own pick.
        fun pick() {
            touch(label)
            waitUntil { nav.currentDestination?.id == R.id.datePickerFragment }
            val dialog = shownDialog(activity).requireDialog() as DatePickerDialog
            // DatePicker counts months from 0 while LocalDate counts from 1, so a March date with
            // monthValue 3 is passed as 2.
            dialog.datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            waitUntil { nav.currentDestination?.id == R.id.confirmDateChangeFragment }
        }
        pick()
        // The picked date is already in the picker's callback view model while the confirm dialog
        // is still waiting for an answer.
        assertEquals(date, activity.getViewModel<DateViewModel2>(named("datePickerCallbackViewModel")).data.value)
        touch((shownDialog(activity).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        // The destination and the label text are compared as one pair: after cancel, the editor is
        // back and the label still shows the date read before the pick.
        assertEquals(R.id.habitEditorFragment to shown, nav.currentDestination?.id to label.text.toString())
        pick()
        touch((shownDialog(activity).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Only the confirm dialog's OK puts the date into the confirm-date-change view model.
        assertEquals(date, activity.getViewModel<DateViewModel>(named("confirmDateChangeViewModel")).dateState.value)
        // The label updates asynchronously, so the test waits for the formatter's relative text
        // for the new date.
        waitUntil { label.text.toString() == DateLabelFormatter(activity).formatRelativeDate(date) }
    }

    /**
     * The editor on a shipped preset, in MainActivity, opens the colour picker on the habit colours and the icon picker on
     * the habit icons, each with the preset's own selected; the tapped one goes to the editor's habit.
     */
    @Test
    fun colourAndIconArePicked() {
        // The first shipped preset (bundled.db), its colour and its icon.
        val (preset, colour, icon) = offMain { GlobalContext.get().get<DefaultDatabase>().openHelper.readableDatabase
            .query("SELECT id, color, icon FROM presets ORDER BY id LIMIT 1").use { it.moveToFirst(); Triple(it.getLong(0), it.getInt(1), it.getString(2)) } }
        // The editor as a preset opens it (CreateFromTodayTest walks there from Today).
        val (activity, nav) = startMain()
        waitUntil { nav.currentDestination?.id != R.id.splashFragment }
        // The editor is opened on a preset with no stored habit; here the payload's flag is false
        // and the destination is daysFragment.
        nav.navigate(R.id.habitEditorFragment, bundleOf("payload" to EditorPayload(InvalidId(), ValidId(preset), false), "position" to 0, "destinationId" to R.id.daysFragment))
        waitUntil { shownFragment(activity) is HabitEditorFragment }
        val editor = shownFragment(activity) as HabitEditorFragment
        // A non-null reminders value marks the end of the editor's init, the same signal
        // openEditor waits for.
        waitUntil { editorViewModel(editor).remindersLiveData.value != null }
        // A lambda, so each call reads the view model's current snapshot rather than the one from
        // this moment.
        val snapshot = { editorViewModel(editor).currSnapshot.customization }
        // The customization's colour button (FragmentHabitCustomizationBinding.firstButton).
        touch(editor.child<HabitCustomizationFragment>().requireView().findViewById<View>(R.id.back_button)!!)
        assertEquals(R.id.resourcePickerFragment, nav.currentDestination?.id)
        (shownDialog(activity) as ResourcePickerFragment).let { picker ->
            val adapter = (picker.requireView() as RecyclerView).adapter as FlexibleAdapter<*>
            // Items load asynchronously; the single() below requires exactly one selected item,
            // the preset's colour.
            waitUntil { adapter.itemCount != 0 && adapter.selectedPositions.isNotEmpty() }
            assertEquals(colour, (adapter.getItem(adapter.selectedPositions.single()) as ColorPickerItem).color)
            (picker as FlexibleAdapter.OnItemClickListener).onItemClick(null, 0)
            val expected = activity.getColor(R.color.lightGreen)
            // Both the return to the editor and the new colour in the customization snapshot are
            // waited for.
            waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment && snapshot().color == Some(Color(expected)) }
            // The colour travels through the callback view model's secondCounter.
            assertEquals(expected, activity.getViewModel<CounterViewModel>(named("resourcePickerCallbackViewModel")).secondCounter.value)
        }
        // The customization's icon button (FragmentHabitCustomizationBinding.secondButton).
        touch(editor.child<HabitCustomizationFragment>().requireView().findViewById<View>(R.id.next_button)!!)
        assertEquals(R.id.resourcePickerFragment, nav.currentDestination?.id)
        (shownDialog(activity) as ResourcePickerFragment).let { picker ->
            val adapter = (picker.requireView() as RecyclerView).adapter as FlexibleAdapter<*>
            waitUntil { adapter.itemCount != 0 && adapter.selectedPositions.isNotEmpty() }
            val selected = adapter.getItem(adapter.selectedPositions.single()) as IconTintPickerItem
            assertEquals(icon, selected.id)
            (picker as FlexibleAdapter.OnItemClickListener).onItemClick(null, adapter.selectedPositions.single())
            waitUntil { nav.currentDestination?.id == R.id.habitEditorFragment }
            // The icon travels through firstCounter as a drawable resource, not as the stored icon
            // name.
            assertEquals(selected.iconRes, activity.getViewModel<CounterViewModel>(named("resourcePickerCallbackViewModel")).firstCounter.value)
        }
    }
}
