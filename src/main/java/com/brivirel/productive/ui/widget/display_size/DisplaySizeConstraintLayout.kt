/*
 * Sizes itself to the visible height of its parent view rather than to the height the parent
 * offers, so content centered in it lines up with the visible part of the screen. When it is
 * attached to a window, it reads the parent's locally visible rectangle. It does this at once if
 * the parent is already laid out with no layout pending, and otherwise after the parent's next
 * layout through a one-shot listener. It then requests a new layout, and onMeasure keeps the width
 * ConstraintLayout computed but replaces the height with the stored value.
 */
package com.brivirel.productive.ui.widget.display_size

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

/**
 * Creates a special container, that as the height has the visible height of its parent view
 * instead of its own height.
 *
 * This allows us to position views according to the display size. (center_vertical)
 */
class DisplaySizeConstraintLayout : ConstraintLayout {

    /**
     * Visible height of the parent in pixels; it stays 0 until attach has read it, so any measure
     * before then gives this view a height of 0.
     */
    private var parentVisibleHeight = 0

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun getVisibleRectHeight(view: View): Int {
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        return rect.height()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? View)?.run {
            // If the parent is not yet laid out or has a layout pending, its visible rect could be
            // stale, so the read waits for the parent's next layout instead.
            if (ViewCompat.isLaidOut(this@run) && !isLayoutRequested) {
                parentVisibleHeight = getVisibleRectHeight(view = this)
                this@DisplaySizeConstraintLayout.requestLayout()
            } else addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the height is captured once per attach
                    // rather than on every later layout of the parent.
                    view.removeOnLayoutChangeListener(this)
                    parentVisibleHeight = getVisibleRectHeight(view = view)
                    this@DisplaySizeConstraintLayout.requestLayout()
                }
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The superclass measure runs first so children are measured and measuredWidth is set;
        // only the height is replaced afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode) {
            //mocked values for editor
            setMeasuredDimension(measuredWidth, 1900)
        } else setMeasuredDimension(measuredWidth, parentVisibleHeight)
    }
}
