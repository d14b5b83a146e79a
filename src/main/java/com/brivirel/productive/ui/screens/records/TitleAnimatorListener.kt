package com.brivirel.productive.ui.screens.records

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

/**
 * Both end and cancel restyle the title, so the row is styled even when cancelAnimation cuts the
 * flip short.
 */
class TitleAnimatorListener(
    private val item: RecordItem,
    private val holder: Re.c_2,
    private val titleView: TextView,
    private val rc: Me.d_2<*>?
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
