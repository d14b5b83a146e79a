package com.brivirel.productive.ui.screens.records;

import com.billy.android.swipe.consumer.DrawerConsumer;

public final class SwipeGestureHandler extends DrawerConsumer {

    public SwipeAcceptor acceptor;

    @Override
    public final boolean canSwipe(float f, float f2, float f3, float f4, int i) {
        int direction = computeDirection(f, f2, f3, f4, i);
        // Direction 0 is rejected without asking acceptor. A nonzero direction with acceptor unset
        // throws NullPointerException.
        boolean accepted = direction != 0 && this.acceptor.accept(direction);
        if (accepted) {
            // Set only on acceptance, so a rejected attempt leaves the previous swipeDirection.
            this.swipeDirection = direction;
        }
        return accepted;
    }

    public interface SwipeAcceptor {
        boolean accept(int id);
    }
}
