/*
 * Handles a reminder row's switch by flipping the item's expanded flag and animating the row
 * height from the old state's height to the new one over 150 ms. ReminderFormState.hasChanges
 * works as a lock shared across rows. It is set here and cleared by finishToggle when the
 * animation ends or is cancelled, so only one toggle animates at a time.
 */
package com.brivirel.productive.ui.screens.reminders

import android.animation.ValueAnimator
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial

class CollapseSwitchListener(
    private val state: ReminderFormState,
    private val toggle: SwitchMaterial,
    private val item: CollapsibleReminderItem<*>,
    private val itemView: View,
    private val divider: View,
    private val title: View,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // While a toggle animation is running (hasChanges is set), the switch is set back and the
        // change is ignored. Setting isChecked inside this listener does not call it again.
        if (state.hasChanges) {
            toggle.isChecked = !isChecked
            return
        }

        // Blocks further toggles and makes this switch unclickable until finishToggle restores
        // both.
        state.hasChanges = true
        item.expanded = isChecked
        toggle.isClickable = false

        // Both heights come from heightFor. For example, when expanding, the start is the
        // collapsed height and the end is the expanded height.
        val startHeight = item.heightFor(itemView, !item.expanded)
        val newHeight = item.heightFor(itemView, item.expanded)

        // Any earlier animator on this item is cancelled and then stripped of its listeners, so it
        // no longer drives this view's height.
        item.animator?.cancel()
        item.animator?.removeAllUpdateListeners()
        item.animator?.removeAllListeners()

        item.animator = ValueAnimator.ofInt(startHeight, newHeight)
        item.animator?.duration = 150L
        item.animator?.addUpdateListener(HeightUpdateListener(itemView))
        item.animator?.addListener(
            CollapseAnimatorListener(item, divider, title, toggle, state, position))
        item.animator?.start()
    }
}
