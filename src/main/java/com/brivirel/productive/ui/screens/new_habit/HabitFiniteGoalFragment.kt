/*
 * Runs the part of the new-habit screen where the user sets an optional end goal: either a count
 * typed into a text field, or an end date chosen in a separate picker. Data moves in a loop
 * between two view models. The parent's snapshot seeds the local goal state, and each local goal
 * change is written back through initSnapshot. The remaining UI observers are registered only when
 * a snapshot arrives. Listeners are removed while values are set in code, so those writes are not
 * reported back to the view model as user edits.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitFiniteGoalBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.widget.MaterialButtonToggleGroup
import com.google.android.material.button.MaterialButton
import app.habits.dates.DateLabelFormatter
import app.codec3.LeadingZeroFilter
import app.codec3.MaxValueFilter
import extensions.hideKeyboard
import extensions.hideSoftKeyboard
import extensions.showKeyboard
import navigation.safeNavigate
import app.viewmodel.DateViewModel2
import app.viewmodel.HabitFiniteGoalViewModel
import app.viewmodel.NewHabitViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import ui.button.tint.ButtonTintHelper
import listeners.TextChangedListener as SimpleTextWatcher

class HabitFiniteGoalFragment : BaseFragment(R.layout.fragment_habit_finite_goal) {

    private val habitFiniteGoalViewModel: HabitFiniteGoalViewModel by viewModel(qualifier = named("habitFiniteGoalViewModel"))
    /**
     * The new-habit view model is scoped to the parent fragment so that it is shared with the
     * editor. The cast fails when this fragment has no parent fragment.
     */
    private val newHabitViewModel: NewHabitViewModel by viewModel(ownerProducer = { parentFragment as ViewModelStoreOwner }, qualifier = named("newHabitViewModel"))
    /**
     * This is activity-scoped so the date picker can deliver its date back to this fragment.
     */
    private val datePickerCallbackViewModel: DateViewModel2 by activityViewModel(qualifier = named("datePickerCallbackViewModel"))

    private val binding by viewBinding(FragmentHabitFiniteGoalBinding::bind)

    private val recolor: ButtonTintHelper by inject()
    private val localDateFormatting: DateLabelFormatter by inject()

    /**
     * Handles the user toggling the goal checkbox. The type buttons stay hidden while the box is
     * unchecked or while no button is checked. The count field hides together with the checkbox.
     * The new flag goes to the view model, which sends it back through enabledState.
     */
    val checkBoxListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        requireActivity().hideSoftKeyboard(binding.inputEditText)
        binding.buttonsContainer.isGone = !isChecked || binding.buttonsContainer.checkedButtonId == View.NO_ID
        binding.textInputLayout.isGone = !isChecked
        habitFiniteGoalViewModel.setEnabledCountType(isChecked)
    }

    /**
     * A change of selection fires once for the newly checked button and once for the unchecked
     * one. Only the checked callback is forwarded, so one selection gives exactly one setCountType
     * call.
     */
    val containerListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit = { _, itemId, checked ->
        if (checked) {
            habitFiniteGoalViewModel.setCountType(itemId)
        }
    }

    private val editTextChangedListener = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Each edit sends the field's full current text as a string; parsing and checking are
            // left to the view model.
            habitFiniteGoalViewModel.setGoalValue(binding.inputEditText.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each snapshot emission first seeds the local count state and then runs initUi, which
        // registers the remaining observers.
        newHabitViewModel.finiteGoal.observe(viewLifecycleOwner) { snapshot ->
            habitFiniteGoalViewModel.initCountState(snapshot!!)
            initUi()
        }
        newHabitViewModel.goalWithUnit.observe(viewLifecycleOwner) { goal ->
            habitFiniteGoalViewModel.setGoal(goal!!)
        }
        // Local goal changes are pushed back into the parent snapshot, which closes the loop with
        // finiteGoal above.
        habitFiniteGoalViewModel.goalState.observe(viewLifecycleOwner) { habit ->
            newHabitViewModel.initSnapshot(habit!!)
        }
        newHabitViewModel.tintColor.observe(viewLifecycleOwner) { tintColor ->
            setTintColor(tintColor!!)
        }
    }

    private fun initUi() {
        habitFiniteGoalViewModel.enabledState.observe(viewLifecycleOwner) { enabled ->
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = enabled!!
            binding.checkBox.setOnCheckedChangeListener(checkBoxListener)
            binding.buttonsContainer.isGone = !enabled || binding.buttonsContainer.checkedButtonId == View.NO_ID
            binding.textInputLayout.isGone = !enabled
        }
        habitFiniteGoalViewModel.iconResId.observe(viewLifecycleOwner) { itemId ->
            binding.buttonsContainer.isVisible = itemId != View.NO_ID
            with(binding.buttonsContainer) {
                // Listeners are cleared before checking the button in code, so that this check
                // does not trigger setCountType.
                clearOnButtonCheckedListeners()
                check(itemId!!)
                addOnButtonCheckedListener(containerListener)
            }
            // The date button's id, as HabitFiniteGoalViewModel.iconResFor gives it for a date goal.
            val checkedDate = itemId == 2131362219
            // For a date goal, the text field is hidden and the date label is shown. For any other
            // type, the field is shown, and the keyboard opens only when some button is actually
            // checked.
            if (checkedDate) {
                hideKeyboard()
                binding.inputEditText.clearFocus()
                binding.inputEditText.isVisible = false
                binding.titleText.isVisible = true
            } else {
                binding.titleText.isVisible = false
                binding.inputEditText.isVisible = true
                if (itemId != View.NO_ID) {
                    showKeyboard(binding.inputEditText, true)
                }
            }
        }
        habitFiniteGoalViewModel.dateState.observe(viewLifecycleOwner) { date ->
            binding.titleText.text = localDateFormatting.formatRelativeDate(date!!)
        }
        habitFiniteGoalViewModel.countState.observe(viewLifecycleOwner) { value ->
            binding.inputEditText.apply {
                // The filters array is replaced, not appended to, on each count emission, so the
                // same two filters are never stacked.
                filters = arrayOf<InputFilter>(LeadingZeroFilter(), MaxValueFilter())
                setOnEditorActionListener { textView, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        textView.clearFocus()
                        hideKeyboard()
                    }
                    // Returning false lets the default editor action still run after focus is
                    // cleared and the keyboard is hidden.
                    false
                }
                // Swap the watcher out so that setting the text does not report a user change
                removeTextChangedListener(editTextChangedListener)
                setText(value.toString())
                addTextChangedListener(editTextChangedListener)
            }
        }
        habitFiniteGoalViewModel.unitLabel.observe(viewLifecycleOwner) { text ->
            binding.hintText.text = text
        }
        habitFiniteGoalViewModel.textResId.observe(viewLifecycleOwner) { error ->
            setError(error!!)
        }
        // The two flags of the pair act independently: the first moves focus to the field, and the
        // second opens the keyboard.
        newHabitViewModel.focusRequest.observe(viewLifecycleOwner) { focus ->
            if (focus.first) {
                binding.inputEditText.requestFocus()
            }
            if (focus.second) {
                showKeyboard(binding.inputEditText, false)
            }
        }
        // Each date posted to datePickerRequest, including one posted by the title click below,
        // opens the picker on that date.
        newHabitViewModel.datePickerRequest.observe(viewLifecycleOwner) { date ->
            navigateToDatePicker(date!!)
        }
        // The picked date comes back through the activity-scoped view model and becomes the local
        // date goal. That updates dateState and, through it, the label text.
        datePickerCallbackViewModel.data.observe(viewLifecycleOwner) { date ->
            habitFiniteGoalViewModel.setDate(date!!)
        }
        binding.titleText.setOnClickListener {
            // The picker opens on the snapshot's current end date. The result returns through
            // the date picker callback's data.
            val date = newHabitViewModel.currSnapshot.finiteGoal.dateGoal
            newHabitViewModel.datePickerRequest.value = date
        }
    }

    /**
     * Navigation uses the parent fragment's nav controller, because this fragment sits inside the
     * editor. With no parent fragment, nothing happens.
     */
    private fun navigateToDatePicker(data: LocalDate) {
        val directions = ActionHabitEditorToDatePicker(data)
        parentFragment?.let {
            NavHostFragment.findNavController(it).safeNavigate(directions, null)
        }
    }

    /**
     * The helper's color is set first, because the checkbox tint, the button tints and the edit
     * text background all read it from the helper. The date label's drawable uses the argument
     * directly. Every child of the container is cast to MaterialButton.
     */
    private fun setTintColor(tintColor: Int) {
        with(recolor) {
            setTintColor(tintColor)
            applyCheckBoxTint(binding.checkBox.checkBoxView)
            binding.inputEditText.backgroundTintList = ColorStateList.valueOf(this.tintColor)
            binding.buttonsContainer.children.map { it as MaterialButton }.forEach { button ->
                applyButtonTint(button)
                button.setTextColor(buildColorStateList())
            }
            binding.titleText.setCompoundDrawableTintList(ColorStateList.valueOf(tintColor))
        }
    }

    private fun setError(@StringRes stringId: Int) {
        // -1 means there is no error
        val hasError = stringId != -1
        // The field and its layout show the error only while the goal checkbox is checked.
        // Otherwise the error text is set to empty.
        val showError = hasError && binding.checkBox.isChecked

        binding.inputEditText.setBackgroundResource(if (showError) R.drawable.bg_input_error_focused else R.drawable.bg_input_default)
        val errorString = if (showError) getString(stringId) else ""
        binding.textInputLayout.error = errorString
        binding.summaryText.text = errorString
        // The animation runs only when the summary's visibility has to change. A new error while
        // one is already shown just updates the text. The transition targets only summaryText
        // within the fragment's root view.
        if (binding.summaryText.isVisible != hasError) {
            val parent = view as ViewGroup
            val transition: Transition = AutoTransition()
            transition.addTarget(binding.summaryText)
            TransitionManager.beginDelayedTransition(parent, transition)
            binding.summaryText.isGone = !hasError
        }
    }
}
