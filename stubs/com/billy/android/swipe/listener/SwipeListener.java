// Stand-in for SmartSwipe's com.billy.android.swipe.listener.SwipeListener
// (com.billy.android:smart-swipe, not served by any registry): the callbacks a swipe consumer reports.
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public interface SwipeListener {
    /** A swipe has chosen its direction and is about to start; listeners may adjust the consumer. */
    void onSwipeDirection(SwipeConsumer consumer, int direction);

    void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);

    void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);

    void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);
}
