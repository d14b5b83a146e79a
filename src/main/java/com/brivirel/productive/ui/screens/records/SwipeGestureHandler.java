/*
 * DrawerConsumer that lets a swipe start only when the computed direction is not DIRECTION_NONE
 * and the acceptor allows it. swipeDirection is recorded only for accepted swipes.
 */
package com.brivirel.productive.ui.screens.records;

import com.billy.android.swipe.consumer.DrawerConsumer;

public final class SwipeGestureHandler extends DrawerConsumer {

    public SwipeAcceptor acceptor;

    @Override
    public final boolean canSwipe(float downX, float downY, float dx, float dy, int pointerId) {
        int direction = computeDirection(downX, downY, dx, dy, pointerId);
        // Short-circuiting keeps DIRECTION_NONE from reaching the acceptor; for any other
        // direction, acceptor must already be set or this throws NullPointerException.
        boolean accepted = direction != DIRECTION_NONE && this.acceptor.accept(direction);
        if (accepted) {
            this.swipeDirection = direction;
        }
        return accepted;
    }

    public interface SwipeAcceptor {
        boolean accept(int direction);
    }
}
