package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.lifecycle.ViewModelStoreOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.databinding.FragmentHabitTimeOfDayBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.google.android.material.button.MaterialButton
import app.viewmodel.NewHabitViewModel
import app.viewmodel.SortOptionsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import ui.button.tint.ButtonTintHelper
import app.bitmask.contains

/**
 * Fragment for selecting the time of day a habit is performed at.
 * It shows the time of day buttons and a checkbox to set the
 * time of day to "any time of day".
 * Checking the "any time of day" option clears all other options; unchecking it selects the first one.
 * Selecting a time of day unchecks the "any time of day" option, and outside mode 0 it also
 * deselects all other options.
 */
class HabitTimeOfDayFragment : BaseFragment(R.layout.fragment_habit_time_of_day) {

    // View bindings and ViewModels setup
    private val binding: FragmentHabitTimeOfDayBinding by viewBinding(FragmentHabitTimeOfDayBinding::bind)
    private val habitTimeOfDayViewModel: SortOptionsViewModel by viewModel(named("habitTimeOfDayViewModel"))
    private val newHabitViewModel: NewHabitViewModel by viewModel(
        named("newHabitViewModel"),
        ownerProducer = { parentFragment as ViewModelStoreOwner }
    )
    private val recolor: ButtonTintHelper by inject()

    // Internal state variables
    private var mode = 0

    // Listeners

    private val anyTimeOfDayCheckBoxListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        anyTimeOfDayCheckBoxCheckedChanged(isChecked)
    }

    private val timeOfDayContainerListener = MaterialButton.OnCheckedChangeListener { button, _ ->
        // we fire if it's the child of the container
        if (button.parent == binding.timeLayout) {
            timeOfDayCheckedChanged(button)
        }
    }

    // Internal view bindings and configuring functions

    fun anyTimeOfDayCheckBoxCheckedChanged(isChecked: Boolean) {
        binding.timeLayout.children.forEachIndexed { i, view ->
            if (view is MaterialButton) {
                // Detach first, or each isChecked change below would run timeOfDayCheckedChanged
                // and apply the mode rules again.
                view.removeOnCheckedChangeListener(timeOfDayContainerListener)
                // Unchecking "any time" selects only the first button; checking it clears every
                // button. The listener is detached so these programmatic changes don't re-enter
                // timeOfDayCheckedChanged.
                view.isChecked = if (!isChecked && i == 0) true else false
                view.addOnCheckedChangeListener(timeOfDayContainerListener)
            }
        }

        timeOfDayFlagsChanged()
    }

    private fun setTimesOfDayFlags(timesOfDay: List<Pair<Int, Boolean>>) {
        // no time of day set means any time of day
        val anyTimeOfDayActive = timesOfDay.count { it.second } == 0
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = anyTimeOfDayActive
        // The listener is attached after the initial state is set, so restoring the state doesn't
        // count as a user change.
        binding.checkBox.setOnCheckedChangeListener(anyTimeOfDayCheckBoxListener)

        binding.timeLayout.children.forEachIndexed { i, view ->
            if (view is MaterialButton) {
                view.removeOnCheckedChangeListener(timeOfDayContainerListener)
                // Buttons past the end of the list are unchecked. Entries are matched to buttons
                // by list position, not by the pair's first value.
                view.isChecked = timesOfDay.getOrElse(i) { Pair(i, false) }.second
                view.addOnCheckedChangeListener(timeOfDayContainerListener)
            }
        }

        timeOfDayFlagsChanged()
    }


    fun timeOfDayCheckedChanged(lastButton: MaterialButton) {
        // number of time of day buttons that are checked now
        val selectedTimes = binding.timeLayout.children.count { view ->
            (view is MaterialButton && view.isChecked)
        }

        when (mode) {
            // Mode 0 allows several buttons at once. It only stops the last one from being
            // unchecked while "any time" is also off, so some choice always remains.
            0 -> {
                // keep the last button checked if nothing else would be selected
                if (selectedTimes == 0 && !binding.checkBox.isChecked) {
                    lastButton.removeOnCheckedChangeListener(timeOfDayContainerListener)
                    lastButton.isChecked = true
                    lastButton.addOnCheckedChangeListener(timeOfDayContainerListener)
                }
            }
            else -> {
                // only the last clicked button stays checked
                binding.timeLayout.children
                    .filterIsInstance<MaterialButton>().forEach { view ->
                        view.removeOnCheckedChangeListener(timeOfDayContainerListener)
                        // In any other mode the clicked button wins and every other button is
                        // cleared.
                        view.isChecked = view == lastButton
                        view.addOnCheckedChangeListener(timeOfDayContainerListener)
                    }

            }
        }

        // The count was taken before the mode adjustment above, so the box is cleared only when
        // the user's own change left at least one button checked.
        if (selectedTimes > 0) {
            // If the any time of day button is checked, uncheck it because a
            // time of day has been selected

            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = false
            binding.checkBox.setOnCheckedChangeListener(anyTimeOfDayCheckBoxListener)
        }

        timeOfDayFlagsChanged()
    }

    /**
     * After the time of day checked have changed, we need to use the values to re-set the title of
     * the options panel and the view model time of day flags.
     */
    private fun timeOfDayFlagsChanged() = with(habitTimeOfDayViewModel) {
        val anyTimeOfDayChecked = binding.checkBox.isChecked
        // each child's index paired with whether it is a checked time of day button
        val checkedStates = binding.timeLayout.children.mapIndexed { i, view ->
            Pair(i, view is MaterialButton && view.isChecked)
        }

        val selectedTimes = binding.timeLayout.children.count { view ->
            (view is MaterialButton && view.isChecked)
        }

        // set the title to the intended text string for the view
        title.setValue(if (selectedTimes > 0) {
            // The count picks the plural form and also fills the placeholder. When nothing is
            // selected the title is empty.
            resources.getQuantityString(R.plurals.x_options, selectedTimes, selectedTimes)
        } else {
            ""
        })

        // update the time of day bit flags
        filterMask.setValue(if (anyTimeOfDayChecked) {
            // "Any time" overrides the button flags whenever the box is checked.
            TimeOfDay.ANY_TIME.toBitMask()
        } else {
            // reduce the indices of the checked buttons to the matching flags
            checkedStates.filter { (_, isActive) -> isActive }
                .map { (i, _) -> i }
                .fold(BitMask(0L)) { mask, i ->
                    BitMask(mask.value or when (i) {
                            // Child index maps to a flag: 0 morning, 1 afternoon, 2 evening, and
                            // any other index falls back to morning. For example, buttons 0 and 2
                            // checked give MORNING plus EVENING.
                            1 -> TimeOfDay.AFTERNOON
                            2 -> TimeOfDay.EVENING
                            else -> TimeOfDay.MORNING
                        }.bit
                    )
                }
        })

    }

    private fun updateViewsColorTint(@ColorInt tintColor: Int) {
        recolor.setTintColor(tintColor)

        recolor.applyCheckBoxTint(binding.checkBox.checkBoxView)
        // Every child of timeLayout must be a MaterialButton, or this cast throws.
        binding.timeLayout.children.map { it as MaterialButton }.forEach { button ->
            with(button) {
                recolor.applyButtonTint(this)
                setTextColor(recolor.buildColorStateList())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A change in the habit mask rebuilds sortOptions. That resets the buttons and writes
        // filterMask, which is then passed back through launchUpdate.
        newHabitViewModel.bitMaskLiveData.observe(viewLifecycleOwner) { habitMask -> onTimeOfDayMaskChanged(habitMask) }
        newHabitViewModel.repeatFlagLiveData.observe(viewLifecycleOwner) { mode -> onModeChanged(mode) }
        newHabitViewModel.countLiveData.observe(viewLifecycleOwner) { tintColor -> onTintColorChanged(tintColor) }
        habitTimeOfDayViewModel.sortOptions.observe(viewLifecycleOwner) { timeOfDays: List<Pair<Int, Boolean>> ->
            onTimesOfDayListChanged(timeOfDays)
        }
        habitTimeOfDayViewModel.title.observe(viewLifecycleOwner) { title -> onTitleChanged(title) }
        habitTimeOfDayViewModel.filterMask.observe(viewLifecycleOwner) { filterMask -> onNewHabitMaskChanged(filterMask) }
    }

    private fun onTimeOfDayMaskChanged(value: BitMask) {
        with(habitTimeOfDayViewModel) {
            val timesOfDay = ArrayList<Pair<Int, Boolean>>()
            var anyFlagOn = false
            val flagsArray = arrayOf(
                TimeOfDay.MORNING,
                TimeOfDay.AFTERNOON,
                TimeOfDay.EVENING
            )
            flagsArray.forEach { flag ->
                val isFlagOn = value.contains(flag)
                anyFlagOn = if (!anyFlagOn && !isFlagOn) {
                    false
                } else true
                // Each entry pairs a flag's ordinal with whether the incoming mask contains it.
                if (flag == TimeOfDay.ANY_TIME && !anyFlagOn) {
                    timesOfDay.add(Pair(flag.ordinal, true))
                } else {
                    timesOfDay.add(Pair(flag.ordinal, isFlagOn))
                }
            }

            this.sortOptions.setValue(timesOfDay)
        }
    }

    /**
     * When the sort options have changed, we must set the options panel's selection buttons to match.
     */
    private fun onTimesOfDayListChanged(timesOfDay: List<Pair<Int, Boolean>>) {
        setTimesOfDayFlags(timesOfDay)
    }

    /**
     * Stores the selection mode that decides whether only one option may be checked at a time.
     */
    private fun onModeChanged(m: Int) {
        // Only stored here. It takes effect on the next button change and doesn't reshape the
        // current selection.
        mode = m
    }

    /**
     * Updates the title text of the options panel so it matches the selected number of options.
     */
    private fun onTitleChanged(title: String?) {
        binding.timeText.text = title
    }

    /**
     * When the view model changes the filter object, we need to update the new habit view model with
     * the same flag value.
     */
    private fun onNewHabitMaskChanged(value: BitMask) {
        with(newHabitViewModel) {
            launchUpdate(value)
        }
    }

    /**
     * When the tint color is changed, update views to match new tint
     */
    private fun onTintColorChanged(@ColorInt tintColor: Int) {
        with(updateViewsColorTint(tintColor)) { }
    }

}
