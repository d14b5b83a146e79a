/*
 * Edits a habit's units goal through three controls: a checkbox turns the goal on, a toggle group
 * picks the unit, and a numeric field takes the amount. Each emission of the parent's
 * repeatTypeLiveData is passed to the goal view model, and the first emission per view also runs
 * initUi to bind the remaining observers. The goal model flows back to the parent through
 * updateUnitsGoal, and the parent's countLiveData sets the tint. While LiveData values are written
 * into the views, the listeners are detached or the restoringUnits flag is set, so the restored
 * values are not echoed back to the view model.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.binding.NoOpHolder
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitUnitsGoalBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.widget.MaterialButtonToggleGroup
import com.google.android.material.button.MaterialButton
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty
import extensions.hideKeyboard
import extensions.hideSoftKeyboard
import extensions.showKeyboard
import app.codec3.LeadingZeroFilter
import app.codec3.MaxValueFilter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import listeners.TextChangedListener as SimpleTextWatcher
import ui.button.tint.ButtonTintHelper
import app.viewmodel.HabitUnitsGoalViewModel2 as HabitUnitsGoalViewModel
import app.viewmodel.NewHabitViewModel

class HabitUnitsGoalFragment : BaseFragment(R.layout.fragment_habit_units_goal) {

    /**
     * The binding comes from BindingInflater, which uses requireView, so reading it before the
     * view exists or after it is destroyed throws.
     */
    private val binding: FragmentHabitUnitsGoalBinding by viewLifecycleProperty(
        BindingInflater,
        NoOpHolder.noOpInstance
    )

    private val habitUnitsGoalViewModel: HabitUnitsGoalViewModel by viewModel(named("habitGoalViewModel"))
    /**
     * Scoping this to the parent fragment lets both fragments share one NewHabitViewModel. With no
     * parent fragment the cast throws.
     */
    private val newHabitViewModel: NewHabitViewModel by viewModel(
        named("newHabitViewModel"),
        ownerProducer = { parentFragment as ViewModelStoreOwner }
    )
    private val recolor: ButtonTintHelper by inject()

    /**
     * The toggle group is shown only when the box is checked and a unit is already selected. So
     * checking the box with checkedButtonId NO_ID shows the input field but keeps the buttons
     * hidden.
     */
    val checkBoxListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->

        requireActivity().hideSoftKeyboard(binding.inputEditText)

        binding.buttonsContainer.isVisible = isChecked && binding.buttonsContainer.checkedButtonId != View.NO_ID
        binding.textInputLayout.isVisible = isChecked

        if (isChecked) {
            showKeyboard(binding.inputEditText, true)
        }

        habitUnitsGoalViewModel.switchGoal(isChecked)
    }

    /**
     * This is true only while the selectedIdLiveData observer rewrites the toggle group, so
     * containerListener skips those programmatic checks.
     */
    private var restoringUnits = false

    /**
     * Only check events are forwarded, so unchecks, including those caused by clearChecked, never
     * reach updateUnits.
     */
    val containerListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit = { _, checkedId, isChecked ->
        if (isChecked && !restoringUnits) {
            habitUnitsGoalViewModel.updateUnits(checkedId)
        }
    }

    private val editTextChangedListener = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Each keystroke sends the whole current text, not only the changed span in s.
            habitUnitsGoalViewModel.change(binding.inputEditText.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is reset for every new view, so initUi binds once per view and attaches its
        // observers to the current viewLifecycleOwner.
        var uiBound = false
        newHabitViewModel.repeatTypeLiveData.observe(viewLifecycleOwner) { goal ->
            habitUnitsGoalViewModel.onHabitLoaded(goal!!)
            if (!uiBound) {
                uiBound = true
                initUi()
            }
        }
        // This observer is registered before initUi, so every goal model change is forwarded to
        // the parent regardless of UI state.
        habitUnitsGoalViewModel.modelLiveData.observe(viewLifecycleOwner) { goal ->
            newHabitViewModel.updateUnitsGoal(goal!!)
        }
        newHabitViewModel.countLiveData.observe(viewLifecycleOwner) { tint ->
            setTintColor(tint!!)
        }
    }

    /**
     * Inside with, the bare LiveData names refer to habitUnitsGoalViewModel. That is why setError
     * below is qualified with this@HabitUnitsGoalFragment.
     */
    private fun initUi() = with(habitUnitsGoalViewModel) {
        // The listener is added once per view because initUi runs only once per view.
        binding.buttonsContainer.addOnButtonCheckedListener(containerListener)
        enabledLiveData.observe(viewLifecycleOwner) {
            // detach the listener so that restoring the state is not reported back
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = it
            binding.checkBox.setOnCheckedChangeListener(checkBoxListener)

            // This applies the same visibility rule as checkBoxListener, so restored and
            // user-driven states look the same.
            binding.buttonsContainer.isVisible = it && binding.buttonsContainer.checkedButtonId != View.NO_ID
            binding.textInputLayout.isVisible = it
        }
        selectedIdLiveData.observe(viewLifecycleOwner) { checkedId ->
            binding.buttonsContainer.isVisible = checkedId != View.NO_ID
            // Clears the previous selection before checking the restored id.
            // The restored selection is not sent back to the view model.
            restoringUnits = true
            binding.buttonsContainer.clearChecked()
            binding.buttonsContainer.check(checkedId!!)
            restoringUnits = false
        }
        // The filters and the editor action listener are reassigned on every value emission, not
        // only on the first.
        valueLiveData.observe(viewLifecycleOwner) { value ->
            binding.inputEditText.filters = arrayOf<InputFilter>(MaxValueFilter(), LeadingZeroFilter())
            binding.inputEditText.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus()
                    hideKeyboard()
                }
                // Returning false lets the default handling of the editor action still run.
                false
            }
            // detach the watcher so that setting the value is not reported back
            binding.inputEditText.removeTextChangedListener(editTextChangedListener)
            // For example, a value of 5 puts "5" in the field while the watcher is detached.
            binding.inputEditText.setText(value.toString())
            binding.inputEditText.addTextChangedListener(editTextChangedListener)
        }
        textLiveData.observe(viewLifecycleOwner) { binding.summaryText.text = it }
        visibleLiveData.observe(viewLifecycleOwner) { this@HabitUnitsGoalFragment.setError(it!!) }
        // The pair's first flag requests focus on the input and its second flag shows the
        // keyboard, and either can be set alone.
        newHabitViewModel.monthEvent.observe(viewLifecycleOwner) { event ->
            if (event.first) {
                binding.inputEditText.requestFocus()
            }
            if (event.second) {
                showKeyboard(binding.inputEditText, false)
            }
        }
    }

    /**
     * Error styling needs both an error and a checked box. For example, visible true with the box
     * unchecked keeps the normal background and an empty error, yet still reveals the title.
     */
    private fun setError(visible: Boolean) {
        val withCheckbox = visible && binding.checkBox.isChecked

        binding.inputEditText.setBackgroundResource(
            if (withCheckbox) R.drawable.bg_nh_edit_text_error
            else R.drawable.bg_nh_edit_text
        )
        binding.textInputLayout.error = if (withCheckbox) getString(R.string.ha_1060) else ""

        val showTitle = binding.titleText.isVisible
        // animate the title only when its visibility actually changes
        if (showTitle != visible) {
            // The transition starts before the visibility change, so TransitionManager animates
            // the title as it slides in or out.
            with(view as ViewGroup) {
                val animation = Slide()
                animation.addTarget(binding.titleText)
                TransitionManager.beginDelayedTransition(this, animation)
            }

            binding.titleText.isVisible = visible
        }
    }

    /**
     * The color is stored in the helper first, and the edit text then reads it back through
     * recolor.tintColor.
     */
    private fun setTintColor(tintColor: Int) {
        recolor.setTintColor(tintColor)

        recolor.applyCheckBoxTint(binding.checkBox.checkBoxView)
        binding.inputEditText.setBackgroundTintList(ColorStateList.valueOf(recolor.tintColor))

        // Every child of buttonsContainer must be a MaterialButton, or this cast throws.
        binding.buttonsContainer.children.map { it as MaterialButton }.forEach { button ->
            recolor.applyButtonTint(button)
            button.setTextColor(recolor.buildColorStateList())
        }
    }
}
