/*
 * Makes a LinearLayout checkable: its checked state shows through the state_checked drawable
 * state, is pushed to every Checkable descendant and is reported to an optional listener. A click
 * checks it, and touches are intercepted so the layout handles taps itself.
 */
package com.brivirel.productive.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout

open class CheckableLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var checked = false
    var checkedChangedListener: ((CheckableLinearLayout, Boolean) -> Unit)? = null

    private fun setChildrenChecked(v: ViewGroup, checked: Boolean) {
        for (i in 0 until v.childCount) {
            val c = v.getChildAt(i)
            if (c is Checkable) {
                c.isChecked = checked
            }
            // Recursion reaches nested layouts; a view that is both Checkable and a ViewGroup is
            // set and then walked.
            if (c is ViewGroup) setChildrenChecked(c, checked)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        background?.let {
            it.state = drawableState
            invalidate()
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked can be merged in without overflowing the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning the layout's own touch result lets it take the gesture from its children once
        // it consumes an event.
        return onTouchEvent(ev)
    }

    override fun performClick(): Boolean {
        // A click only ever checks, so tapping a checked layout leaves it checked; toggle() or
        // setChecked(false) unchecks it.
        isChecked = true
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current value again does nothing, so the listener fires only on a real
        // change, after the drawable state and children are updated.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            setChildrenChecked(this, checked)
            checkedChangedListener?.invoke(this, this.checked)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }
}
