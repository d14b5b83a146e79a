package com.brivirel.productive.create

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.CounterViewModel
import app.viewmodel.DateViewModel
import app.viewmodel.DateViewModel2
import com.brivirel.productive.R
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.ui.screens.date_picker.DatePickerFragment
import com.brivirel.productive.ui.screens.new_habit.ConfirmDateChangeFragment
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The editor's dialogs hand their answer to the activity-scoped callback view models the editor reads (from the app's graph, SwitchInvoker). */
@RunWith(RobolectricTestRunner::class)
class EditorPickersTest {

    @After
    fun tearDown() = stopKoin()

    /** J29: a date picked for a one-time task, then confirmed in the confirm-date-change dialog. */
    @Test
    fun pickedDateIsConfirmed() {
        val date = LocalDate.now().plusDays(3)
        show(DatePickerFragment(), bundleOf("data" to date)).let { picker ->
            val host = picker.requireActivity()
            val dialog = picker.requireDialog() as DatePickerDialog
            dialog.datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(date, host.getViewModel<DateViewModel2>(named("datePickerCallbackViewModel")).data.value)
        }
        show(ConfirmDateChangeFragment(), bundleOf("date" to date)).let { confirm ->
            val host = confirm.requireActivity()
            (confirm.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(date, host.getViewModel<DateViewModel>(named("confirmDateChangeViewModel")).dateState.value)
        }
    }

    /** J24: the colour picker lists the habit colours and hands the tapped one to the editor. */
    @Test
    fun colourIsPicked() {
        val args = bundleOf("type" to ResourcePickerType.COLOR, "selectedResId" to 0, "currentColor" to 0)
        show(ResourcePickerFragment(), args).let { picker ->
            val host = picker.requireActivity()
            val list = picker.requireView() as RecyclerView
            waitUntil { (list.adapter?.itemCount ?: 0) != 0 }
            (picker as eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener).onItemClick(null, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val expected = host.getColor(R.color.new_habit_colors_ids_1)
            assertEquals(expected, host.getViewModel<CounterViewModel>(named("resourcePickerCallbackViewModel")).secondCounter.value)
        }
    }
}
