/*
 * Turns a fragment's current root view into a FragmentHabitUnitsGoalBinding. It is a function
 * object so the binding delegate can call it.
 */
package com.brivirel.productive.ui.screens.new_habit

import androidx.fragment.app.Fragment
import com.brivirel.productive.databinding.FragmentHabitUnitsGoalBinding

internal object BindingInflater : (Fragment) -> FragmentHabitUnitsGoalBinding {
    override fun invoke(fragment: Fragment): FragmentHabitUnitsGoalBinding =
        FragmentHabitUnitsGoalBinding.bind(fragment.requireView())
}
