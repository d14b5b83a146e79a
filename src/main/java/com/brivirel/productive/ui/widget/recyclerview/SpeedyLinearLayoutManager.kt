package com.brivirel.productive.ui.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import f0.w.e.p

class SpeedyLinearLayoutManager : LinearLayoutManager {

    /**
     * Default used by the attrs constructor. A larger value gives a slower smooth scroll.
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

    override fun a(
        recyclerView: RecyclerView,
        state: RecyclerView.z,
        position: Int
    ) {
        val smoothScroller: RecyclerView.y = object : p(recyclerView.context) {
            override fun a(displayMetrics: DisplayMetrics): Float {
                // Inches divided by dots per inch gives milliseconds per pixel. For example, 25 /
                // 480 dpi ≈ 0.052 ms per pixel, so higher-density screens scroll each pixel
                // faster.
                return millisPerInch / displayMetrics.densityDpi
            }
        }
        smoothScroller.a_4 = position
        b(smoothScroller)
    }
}
