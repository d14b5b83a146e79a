/*
 * Round-rect image view that implements Checkable by keeping a checked flag, exposing it as the
 * state_checked drawable state and reporting changes to an optional listener. A click toggles the
 * flag before normal click handling runs. setChecked is the only place the flag changes, so the
 * state refresh and the listener call happen only on a real change.
 */
package com.brivirel.productive.shape

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

class RoundRectCheckableImageView : RoundRectImageView, Checkable {

    private var checked: Boolean = false
    var onCheckedChangeListener: ((RoundRectCheckableImageView, Boolean) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Invalidating here makes drawing that depends on the checked state repaint.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray? {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(states, CHECKED_STATE)
        }
        return states
    }

    override fun performClick(): Boolean {
        // The toggle runs before super.performClick, so click listeners already see the new state.
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current value returns early, without a refresh or a listener call.
        if (this.checked != checked) {
            this.checked = checked
            // The refresh rebuilds the state through onCreateDrawableState and then reaches
            // drawableStateChanged, which invalidates.
            refreshDrawableState()
            onCheckedChangeListener?.invoke(this, this.checked)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    companion object {
        /**
         * The single state merged into the drawable state while the view is checked.
         */
        val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }
}
