/*
 * Tracks a swipe on the record and, when it opens, reports it once to moveCallback with the
 * direction and 0 for detailed records or maxProgress otherwise, then detaches itself. Both
 * callbacks return early while the consumer is in swipe mode 3, which RecordItem sets for detailed
 * rows.
 */
package com.brivirel.productive.ui.screens.records

import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener

class SwipeStateListener(private val item: RecordItem, private val rc: RecordsController) : SimpleSwipeListener() {
    override fun onSwipeStart(wrapper: SmartSwipeWrapper, consumer: SwipeConsumer, direction: Int) {
        if (consumer.swipeMode == 3) return
        item.swiping = true
    }

    override fun onSwipeOpened(wrapper: SmartSwipeWrapper, consumer: SwipeConsumer, direction: Int) {
        if (consumer.swipeMode == 3) return
        if (item.swiping) {
            rc.moveCallback?.invoke(item, direction, if (item.showDetails) 0 else item.maxProgress)
            consumer.removeListener(this)
        }
        item.swiping = false
    }
}
