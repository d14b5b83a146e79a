/*
 * Shows the one-time date and colour of the habit being created, and passes clicks and date
 * results to a view model shared with the parent fragment. The view model drives everything: it
 * pushes the date and colour, and it emits events asking for a date picker or a confirmation step.
 * Results from two callback view models are fed back into it, closing the loop. All observers use
 * viewLifecycleOwner, so they are set up in onViewCreated and stop when the view is destroyed.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.brivirel.productive.R
import com.brivirel.productive.common.date.LocalDateFormatting
import com.brivirel.productive.recolor.Recolor
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.viewmodel.ConfirmDateChangeCallbackViewModel
import com.brivirel.productive.viewmodel.DatePickerCallbackViewModel
import com.brivirel.productive.viewmodel.NewHabitViewModel

import f0.b0.a

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

import org.threeten.bp.LocalDate

class HabitDateFragment : BaseFragment() {

    /**
     * The from lambda scopes this view model to the parent fragment, so sibling fragments under
     * the same parent share one instance; the cast throws if there is no parent fragment.
     */
    private val newHabitViewModel by sharedViewModel<NewHabitViewModel>(named("newHabitViewModel"), from = { parentFragment as ViewModelStoreOwner })

    /**
     * With no from argument, these callback view models use Koin's default sharedViewModel scope,
     * the host activity.
     */
    private val datePickerCallbackViewModel: DatePickerCallbackViewModel by sharedViewModel(named("datePickerCallbackViewModel"))
    private val confirmDateChangeCallbackViewModel: ConfirmDateChangeCallbackViewModel by sharedViewModel(named("confirmDateChangeViewModel"))

    private val recolor: Recolor by inject()
    private val localDateFormatting: LocalDateFormatting by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_habit_date, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        newHabitViewModel.oneTimeDate().observe(viewLifecycleOwner) {
            showOneTimeDate(it)
        }
        newHabitViewModel.habitColor().observe(viewLifecycleOwner) {
            applyColor(it)
        }
        newHabitViewModel.openDatePickerEvent().observe(viewLifecycleOwner) {
            showDatePicker(it)
        }
        newHabitViewModel.confirmDateChangeEvent().observe(viewLifecycleOwner) {
            // The event is converted by DatePeriodMapper.toConfirmDateChange and given to this
            // fragment's own NavController, unlike showDatePicker, which uses the parent's.
            findNavController().a(DatePeriodMapper.toConfirmDateChange(it))
        }
        // Confirmed changes and picked dates go back to newHabitViewModel rather than being
        // applied here, so it decides the resulting state.
        confirmDateChangeCallbackViewModel.f().observe(viewLifecycleOwner) {
            newHabitViewModel.onDateChangeConfirmed(it)
        }
        datePickerCallbackViewModel.f().observe(viewLifecycleOwner) {
            newHabitViewModel.onDatePicked(it)
        }

        // A click only notifies the view model; the picker opens later, when openDatePickerEvent
        // fires.
        requireView().findViewById<AppCompatTextView>(R.id.oneTimeDateTextView)
            .setOnClickListener { newHabitViewModel.onOneTimeDateClicked() }
    }

    private fun showOneTimeDate(date: LocalDate) {
        requireView().findViewById<AppCompatTextView>(R.id.oneTimeDateTextView).text = localDateFormatting.format(date)
    }

    private fun applyColor(color: Int) {
        recolor.setColor(color)

        // Compound drawable tint lists exist only from API 23; older versions tint each drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<TextView>(R.id.oneTimeDateTextView)
                ?.compoundDrawableTintList = recolor.colorStateList(color)
        } else {
            // compoundDrawables always has four slots, with null where no drawable is set, so only
            // existing drawables are tinted.
            requireView().findViewById<TextView>(R.id.oneTimeDateTextView)
                ?.compoundDrawables
                ?.filterNotNull()
                ?.forEach { recolor.tint(it) }
        }
    }

    private fun showDatePicker(date: LocalDate) {
        val directions = DatePeriodMapper.toDatePicker(date)
        // If parentFragment is null, the safe calls skip this without error.
        parentFragment?.findNavController()?.a(directions.actionId, directions.arguments)
    }

}
