/*
 * Restores the front view's resting style through RecordItem.styleFrontView when the flip
 * animation ends or is cancelled. The row therefore looks the same whether the animation finishes
 * or is cut short by cancelAnimation.
 */
package com.brivirel.productive.ui.screens.records

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter

class TitleAnimatorListener(
    private val item: RecordItem,
    private val holder: FlexibleViewHolder,
    private val titleView: TextView,
    private val rc: FlexibleAdapter<*>?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        item.styleFrontView(holder, titleView)
        rc as RecordsController
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        item.styleFrontView(holder, titleView)
        rc as RecordsController
    }
}
