/*
 * A LinearLayoutManager whose smooth scrolls run at a configurable time per inch, where a higher
 * millisPerInch gives a slower scroll.
 */
package com.brivirel.productive.ui.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

class SpeedyLinearLayoutManager : LinearLayoutManager {

    /**
     * Stays at 25 when the layout manager is built through the attribute constructor, which takes
     * no speed.
     */
    private var millisPerInch = 25f

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
        millisPerInch: Float
    ) : super(context, orientation, reverseLayout) {
        this.millisPerInch = millisPerInch
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns milliseconds per pixel; for example, 25 ms per inch at 420 dpi gives about
            // 0.06 ms per pixel, so a 1000 px scroll takes about 60 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return millisPerInch / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
