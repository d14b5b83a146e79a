/*
 * Edits a new habit's name, icon and tint color, sharing state with a parent-scoped habit view
 * model and an activity-scoped picker view model. Each customization emitted by the parent view
 * model is copied into the local view model as pending result and initial state, then the UI is
 * wired. Local edits return to the parent through customizationResult. Icon and color choices
 * leave through navigation to a picker and come back as firstCounter and secondCounter values,
 * which feed updateIcon and updateColor.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding as viewLifecycleProperty
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitCustomizationBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerType
import extensions.hideKeyboard
import extensions.showKeyboard
import listeners.TextChangedListener
import nav.navigateUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import ui.button.tint.ButtonTintHelper
import app.viewmodel.CounterViewModel
import app.viewmodel.NewHabitViewModel
import app.viewmodel.StatsViewModel

class HabitCustomizationFragment : BaseFragment(R.layout.fragment_habit_customization) {

    /**
     * The binding is valid only while the view exists, between onViewCreated and onDestroyView.
     */
    private val binding by viewLifecycleProperty(FragmentHabitCustomizationBinding::bind)

    private val habitCustomizationViewModel by viewModel<StatsViewModel>(named("habitCustomizationViewModel"))

    /**
     * The cast needs this fragment to be hosted inside another fragment, whose store holds the
     * shared instance.
     */
    private val newHabitViewModel by viewModel<NewHabitViewModel>(
        named("newHabitViewModel"),
        ownerProducer = { parentFragment as ViewModelStoreOwner }
    )


    /**
     * The instance is scoped to the activity so that the picker screen and this fragment reach the
     * same object.
     */
    private val resourcePickerCallbackViewModel by viewModel<CounterViewModel>(
        named("resourcePickerCallbackViewModel"),
        ownerProducer = { requireActivity() }
    )

    private val recolor: ButtonTintHelper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The listener is attached in setName after the programmatic setText, so loading the stored
     * name does not call it.
     */
    private val nameEditTextChangedListener = object : TextChangedListener {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.inputEditText.apply {
                val currentText = text.toString()
                // A name must not begin with whitespace
                if (currentText.startsWith(" ")) {
                    // The setText call fires this listener again, and that second pass finds no
                    // leading space. For example, " Run " becomes "Run", because trim also strips
                    // trailing spaces.
                    setText(currentText.trim())
                }
            }
            habitCustomizationViewModel.updateName(s.trim().toString())
            // Passing true lets a name cleared by typing show the error and animate the label.
            updateHabitNameEditText(true)
        }
    }

    override fun onDestroyView() {
        // The listener object outlives the view, so it is detached while the binding can still be
        // read.
        binding.inputEditText.removeTextChangedListener(nameEditTextChangedListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        newHabitViewModel.customization.observe(viewLifecycleOwner) {
            // The pending result is set before initCustomization, so the local view model starts
            // from the parent's values.
            habitCustomizationViewModel.setPendingResult(it)
            habitCustomizationViewModel.initCustomization(it)
            initUi()
        }
        habitCustomizationViewModel.customizationResult.observe(viewLifecycleOwner, {
            newHabitViewModel.setPendingResult(it)
        })
        // In the Triple, the first flag requests focus, the second shows the keyboard and the
        // third becomes showError.
        newHabitViewModel.customizationPageState.observe(viewLifecycleOwner, {
            updateHabitNameEditText(it.third)
            if (it.first) {
                binding.inputEditText.requestFocus()
            }
            if (it.second) {
                showKeyboard(binding.inputEditText, false)
            }
        })
    }

    private fun initUi() {
        binding.inputEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                hideKeyboard()
            }
            // Returning false leaves the default IME handling in place after focus is cleared.
            false
        }
        habitCustomizationViewModel.nameEvent.observe(viewLifecycleOwner, { setName(it) })
        habitCustomizationViewModel.iconEvent.observe(viewLifecycleOwner, { setIcon(it) })
        habitCustomizationViewModel.colorEvent.observe(viewLifecycleOwner, { setTintColor(it) })
        habitCustomizationViewModel.openIconPickerEvent.observe(viewLifecycleOwner,
            { navigateToIconPicker(it) })
        binding.secondButton.setOnClickListener {
            habitCustomizationViewModel.openIconPicker()
        }
        resourcePickerCallbackViewModel.firstCounter.observe(viewLifecycleOwner, {
            habitCustomizationViewModel.updateIcon(it)
        })
        habitCustomizationViewModel.openColorPickerEvent.observe(viewLifecycleOwner,
            {
                navigateToColorPicker(it)
            })
        binding.firstButton.setOnClickListener {
            habitCustomizationViewModel.openColorPicker()
        }
        resourcePickerCallbackViewModel.secondCounter.observe(viewLifecycleOwner, {
            habitCustomizationViewModel.updateColor(it)
        })
    }

    /**
     * The color picker receives the same value as both its current and tint arguments.
     */
    private fun navigateToColorPicker(it: Int) {
        findNavController().navigateUtil(
            ActionHabitEditorToIconPicker(ResourcePickerType.COLOR, it, it)
        )
    }

    private fun navigateToIconPicker(it: Pair<Int, Int>) {
        findNavController().navigateUtil(
            ActionHabitEditorToIconPicker(ResourcePickerType.ICON, it.first, it.second)
        )
    }

    private fun setIcon(it: Pair<Int, Int>) {
        binding.secondButton.icon = requireContext().getDrawable(it.first)
        // The icon's paired color re-tints the whole screen along with the button.
        setTintColor(it.second)
    }

    private fun setName(name: String) {
        binding.inputEditText.setText(name)
        binding.inputEditText.addTextChangedListener(nameEditTextChangedListener)
    }

    private fun setTintColor(tintColor: Int) {
        // The helper is updated first, because every later line reads recolor.tintColor.
        recolor.setTintColor(tintColor)
        // This forces the options menu to rebuild after the tint changes.
        requireActivity().invalidateOptionsMenu()
        binding.inputLayout.setHintTextColor(ColorStateList.valueOf(recolor.tintColor))
        binding.inputEditText.backgroundTintList = ColorStateList.valueOf(recolor.tintColor)
        recolor.applyButtonTint(binding.secondButton)
        binding.secondButton.iconTint = ColorStateList.valueOf(recolor.tintColor)
        recolor.applyButtonTint(binding.firstButton)
        binding.firstButton.iconTint = ColorStateList.valueOf(recolor.tintColor)
    }

    private fun updateHabitNameEditText(showError: Boolean) {
        // A null text counts as empty.
        val empty = binding.inputEditText.text?.isBlank() ?: true
        val backgroundResId = if (empty) R.drawable.bg_title_input_empty
        else R.drawable.bg_title_input_filed
        binding.inputEditText.setBackgroundResource(backgroundResId)
        // With showError false, only the background changes and any error is cleared to an empty
        // string.
        binding.inputLayout.error = if (empty && showError) getString(R.string.habit_name_error) else ""

        // The label should be visible exactly when the name is empty. When showError is false, a
        // mismatch is left as it is, so the label keeps its current visibility.
        val visibilityChanged = (binding.labelText.isVisible != empty)
        if (visibilityChanged && showError) {
            TransitionManager.beginDelayedTransition(
                view as ViewGroup,
                AutoTransition().apply { addTarget(binding.labelText) })

            binding.labelText.isVisible = empty
        }
    }
}
