/*
 * Marks the record as swiping when a swipe starts. When the swipe opens on a record that is
 * swiping or shows details, it reports the open to the controller's moveCallback and detaches
 * itself, so it reports once per bind.
 */
package com.brivirel.productive.ui.screens.records

import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener

class DirectedSwipeListener(private val direction: Int, private val item: RecordItem, private val rc: RecordsController) : SimpleSwipeListener() {
    override fun onSwipeStart(wrapper: SmartSwipeWrapper, consumer: SwipeConsumer, direction: Int) {
        item.swiping = true
    }

    override fun onSwipeOpened(wrapper: SmartSwipeWrapper, consumer: SwipeConsumer, direction: Int) {
        if (item.showDetails || item.swiping) {
            // Passes the constructor's direction when details are shown, otherwise maxProgress;
            // the direction given to the callback is the swipe's own.
            val yesNo = (if (item.showDetails) this.direction else item.maxProgress)
            rc.moveCallback?.invoke(item, direction, yesNo)
            consumer.removeListener(this)
        }
        item.swiping = false
    }
}
