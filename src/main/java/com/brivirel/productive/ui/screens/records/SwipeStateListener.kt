package com.brivirel.productive.ui.screens.records

import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.d_2

class SwipeStateListener(private val item: RecordItem, private val rc: RecordsController) : P9.a_2() {
    override fun d(wrapper: SmartSwipeWrapper, consumer: d_2, direction: Int) {
        // Bind sets E to 3 when details are shown; swipes are ignored then.
        if (consumer.E == 3) return
        item.swiping = true
    }

    override fun c(wrapper: SmartSwipeWrapper, consumer: d_2, direction: Int) {
        if (consumer.E == 3) return
        if (item.swiping) {
            // Reports once per swipe and then detaches; the value is 0 with details, else
            // maxProgress.
            rc.moveCallback?.onRecordMoved(item, direction, if (item.showDetails) 0 else item.maxProgress)
            consumer.F.remove(this)
        }
        item.swiping = false
    }
}
