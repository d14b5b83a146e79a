package com.brivirel.productive.ui.screens.records

import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.d_2

class DirectedSwipeListener(private val direction: Int, private val item: RecordItem, private val rc: RecordsController) : P9.a_2() {
    override fun d(wrapper: SmartSwipeWrapper, consumer: d_2, direction: Int) {
        item.swiping = true
    }

    override fun c(wrapper: SmartSwipeWrapper, consumer: d_2, direction: Int) {
        // A move is reported only with details shown, or after a swipe start was seen. The
        // listener then detaches so it reports once.
        if (item.showDetails || item.swiping) {
            // Carries the fixed direction when details are shown, else maxProgress.
            val yesNo = (if (item.showDetails) this.direction else item.maxProgress)
            rc.moveCallback?.onRecordMoved(item, direction, yesNo)
            consumer.F.remove(this)
        }
        item.swiping = false
    }
}
