package com.brivirel.productive.ui.screens.records

import app.strings2.SwipeItem
import com.brivirel.productive.R
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Posted by RecordItem.styleFrontView: once the bind is laid out, the row's background follows
 * its place in the time-of-day section, as the habit rows do: only the last row of a section gets
 * the top-rounded background, clipped to its outline.
 */
class RecordBackgroundRunnable(private val edge: SwipeItem.SwipeEdge, private val item: RecordItem, private val holder: FlexibleViewHolder) : Runnable {
    override fun run() {
        val view = holder.itemView
        when (edge) {
            SwipeItem.SwipeEdge.LAST -> {
                view.setBackgroundResource(R.drawable.white_ripple_bg_top_rounded)
                view.clipToOutline = true
            }
            else -> view.setBackgroundResource(R.drawable.white_ripple_bg)
        }
    }
}
