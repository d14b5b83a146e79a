/*
 * Listens to a reminder row's expand or collapse animation. It hides the divider and title while
 * the row collapses, and it hands the end of the toggle to CollapsibleReminderItem.finishToggle
 * once per run, whether the run finishes or is cancelled.
 */
package com.brivirel.productive.ui.screens.reminders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class CollapseAnimatorListener(
    private val item: CollapsibleReminderItem<*>,
    private val divider: View,
    private val title: View,
    private val toggle: View,
    private val state: ReminderFormState,
    private val position: Int
) : AnimatorListenerAdapter() {
    /**
     * A cancel sets this flag so that the onAnimationEnd Android delivers right after
     * onAnimationCancel does not run finishToggle a second time. Each start resets it.
     */
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        // This runs only on collapse, since expanded already holds the new state. The divider and
        // title turn invisible but keep their space while the height shrinks.
        if (!item.expanded) {
            divider.visibility = View.INVISIBLE
            title.visibility = View.INVISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        CollapsibleReminderItem.finishToggle(item, toggle, divider, title, state, position)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        CollapsibleReminderItem.finishToggle(item, toggle, divider, title, state, position)
    }
}
