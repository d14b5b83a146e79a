/*
 * Passes each checkbox toggle, with its item, to the adapter's callback; the adapter must be a
 * HabitsLockViewHolder, and a null callback drops the toggle.
 */
package com.brivirel.productive.ui.screens.habitsLock

import android.widget.CompoundButton
import eu.davidea.flexibleadapter.FlexibleAdapter

class HabitCheckListener(
    private val adapter: FlexibleAdapter<*>,
    private val item: HabitCheckableItem
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        (adapter as HabitsLockViewHolder).callback?.invoke(item, checked)
    }
}
