// Stand-in for SmartSwipe's com.billy.android.swipe.listener.SimpleSwipeListener
// (com.billy.android:smart-swipe, not served by any registry): a SwipeListener that does nothing.
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public class SimpleSwipeListener implements SwipeListener {
    @Override
    public void onSwipeDirection(SwipeConsumer consumer, int direction) {
    }

    @Override
    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }

    @Override
    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }

    @Override
    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }
}
