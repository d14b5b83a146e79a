/*
 * Drives the goal part of the new-habit screen: a checkbox that turns a numeric goal on or off, a
 * text field for its value, and a toggle group of units. State flows both ways between two view
 * models. The shared habit seeds the local goal view model, whose LiveData then drive the widgets,
 * and each goalState change is pushed back through setGoal. User input reaches the local view
 * model through the text watcher, the checkbox listener and the units listener. The checkbox
 * listener and the text watcher are attached only once goalEnabled emits. The shared color index
 * retints the widgets.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.brivirel.productive.R
import com.brivirel.productive.recolor.Recolor
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.widget.MaterialButtonToggleGroup
import com.brivirel.productive.viewmodel.HabitGoalViewModel
import com.brivirel.productive.viewmodel.NewHabitViewModel
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.view_goal_input.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class HabitGoalFragment : BaseFragment() {

    private val habitGoalViewModel: HabitGoalViewModel by viewModel(named("habitGoalViewModel"))

    // Shared with the parent fragment, which owns the new habit state
    private val newHabitViewModel: NewHabitViewModel by sharedViewModel(
        named("newHabitViewModel"),
        from = { parentFragment as ViewModelStoreOwner }
    )

    private val recolor: Recolor by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_goal_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        newHabitViewModel.habit.observe(viewLifecycleOwner, Observer {
            // The widget observers are registered inside this callback, so they start only after
            // setGoalState has received a habit.
            habitGoalViewModel.setGoalState(it)

            habitGoalViewModel.goalError.observe(viewLifecycleOwner, ::updateGoalError)
            habitGoalViewModel.goalChecked.observe(viewLifecycleOwner, ::updateGoalChecked)
            habitGoalViewModel.goalEnabled.observe(viewLifecycleOwner, ::updateGoalEnabled)
            habitGoalViewModel.unitsSelected.observe(viewLifecycleOwner, ::updateUnitSelected)
            habitGoalViewModel.unitsEnabled.observe(viewLifecycleOwner, ::updateUnitsEnabled)

            newHabitViewModel.unitsSelection.observe(viewLifecycleOwner, ::updateUnitsSelection)
        })

        habitGoalViewModel.goalState.observe(viewLifecycleOwner, Observer {
            // Sends every goal edit back to the shared model, so the parent fragment's habit state
            // follows this screen.
            newHabitViewModel.setGoal(it)
        })

        // Runs on each color emission, so a color change repaints the checkbox, field and unit
        // buttons already on screen.
        newHabitViewModel.colorIndex.observe(viewLifecycleOwner, ::bindGoal)
    }

    private fun bindGoal(colorIndex: Int) {
        recolor.setColorIndex(colorIndex)

        goalCheckBox.let {
            recolor.tintCheckBox(it)
        }

        goalTextInputEditText.backgroundTintList = recolor.getTintList()

        unitsContainer?.children
            ?.filterIsInstance<MaterialButton>()
            ?.forEach {
                recolor.tintButton(it, R.color.gray)
                it.setTextColor(recolor.getTextColor())
            }
    }

    private fun updateGoalError(hasError: Boolean) {
        // The field shows its error only while the goal is checked. For example, hasError true
        // with the box unchecked gives the normal background and an empty error, while
        // goalErrorTextView below still follows hasError alone.
        val error = hasError && goalCheckBox.isChecked

        goalTextInputEditText.setBackgroundResource(
            if (error) R.drawable.err_rect_edittext
            else R.drawable.rect_edittext
        )

        goalTextInputLayout.error = if (error) getString(R.string.field_name_not_empty) else ""

        val oldVisibility = goalErrorTextView.visibility == View.VISIBLE
        // The fade runs only on an actual change. With hasError true and the text already visible,
        // no transition starts.
        if (oldVisibility != hasError) {
            TransitionManager.beginDelayedTransition(
                view as ViewGroup,
                Fade().apply { addTarget(goalErrorTextView) }
            )

            goalErrorTextView.visibility = if (hasError) View.VISIBLE else View.GONE
        }
    }

    private fun updateGoalChecked(isChecked: Boolean) {
        requireContext().hideKeyBoard(goalTextInputEditText)

        unitsContainer.visibility =
            if (isChecked && unitsContainer.checkedButtonId != View.NO_ID)
                View.VISIBLE
            else View.GONE

        goalTextInputLayout.visibility = if (isChecked) View.VISIBLE else View.GONE

        if (isChecked) {
            goalTextInputEditText.requestFocus()

            val inputMethodManager = context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            inputMethodManager?.showSoftInput(
                goalTextInputEditText,
                InputMethodManager.SHOW_IMPLICIT
            )
        }

        goalCheckBox.isChecked = isChecked
    }

    private fun updateGoalEnabled(isChecked: Boolean) {
        // The box is set before the listeners are attached, so this first assignment is not
        // reported back through setGoalChecked.
        goalCheckBox.isChecked = isChecked

        goalCheckBox.setOnCheckedChangeListener(goalCheckedListener)
        goalTextInputEditText.addTextChangedListener(goalTextWatcher)
    }

    private fun updateUnitSelected(selectedModel: SelectedModel?) {
        selectedModel ?: return

        // The listener is removed while checking programmatically, so restoring a selection does
        // not call setUnits again with the same id.
        unitsContainer.removeOnButtonCheckedListener(unitsCheckedListener)

        unitsContainer.check(selectedModel.id)

        unitsContainer.addOnButtonCheckedListener(unitsCheckedListener)
    }

    private fun updateUnitsEnabled(unitModel: UnitModel?) {
        // Enabled unless isEnabled is explicitly false. A null model leaves the group enabled.
        unitsContainer.isEnabled = unitModel?.isEnabled != false
    }

    private fun updateUnitsSelection(model: UnitsSelectionModel?) {
        model ?: return

        goalTextInputLayout.suffixText = getString(model.unit.nameResId)

        // A goal of 0f is treated as unset and leaves the field as typed. Otherwise Float.toString
        // is used, so 3f shows as "3.0" and 2.5f as "2.5".
        if (model.goal != 0f) {
            goalTextInputEditText.setText(model.goal.toString())
        }

        unitsContainer.visibility =
            if (goalCheckBox.isChecked && model.selected.isSome)
                View.VISIBLE
            else View.GONE
    }

    private val goalTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Reads the whole field instead of the s chunk, so the view model always gets the full
            // current string on each edit.
            val goalStr = goalTextInputEditText.text.toString()

            habitGoalViewModel.setGoalText(goalStr)
        }

    }

    private val unitsCheckedListener: (MaterialButtonToggleGroup, Int, Boolean) -> Unit =
        { _, checkedId, isChecked ->
            if (isChecked) {
                habitGoalViewModel.setUnits(checkedId)
            }
        }

    private val goalCheckedListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            requireContext().hideKeyBoard(goalTextInputEditText)

            unitsContainer.visibility =
                if (isChecked && unitsContainer.checkedButtonId != View.NO_ID)
                    View.VISIBLE
                else View.GONE

            goalTextInputLayout.visibility = if (isChecked) View.VISIBLE else View.GONE

            if (isChecked) {
                goalTextInputEditText.requestFocus()

                val inputMethodManager = context
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

                inputMethodManager?.showSoftInput(
                    goalTextInputEditText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }

            // Reports the user's toggle last, after the local widgets are updated.
            habitGoalViewModel.setGoalChecked(isChecked)
        }

    }
}
