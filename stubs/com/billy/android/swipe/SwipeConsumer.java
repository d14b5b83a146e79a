// Stand-in for SmartSwipe's com.billy.android.swipe.SwipeConsumer (com.billy.android:smart-swipe,
// not served by any registry): decides whether a drag may swipe, tracks the open direction and
// tells its listeners; the wrapper feeds it the drag.
package com.billy.android.swipe;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumer {
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_HORIZONTAL = DIRECTION_LEFT | DIRECTION_RIGHT;

    /** The wrapper this consumer is attached to. */
    public SmartSwipeWrapper wrapper;
    /** Listeners, told in the order they were added. */
    public final List<SwipeListener> listeners = new ArrayList<>();
    /** Bit mask of the directions that may be swiped. */
    public int enabledDirections;
    /** Direction that is open now, or DIRECTION_NONE. */
    public int openDirection;
    /** Direction of the swipe in progress, or DIRECTION_NONE. */
    public int swipeDirection;
    /** Share of the drag distance that counts as a swipe. */
    public float sensitivity = 1f;
    /** Free value that listeners may set for their own use. */
    public int swipeMode;
    /** When true a swipe cannot start while the consumer is settling back. */
    public boolean disableSwipeOnSettling;

    public SmartSwipeWrapper getWrapper() {
        return wrapper;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public SwipeConsumer removeListener(SwipeListener listener) {
        listeners.remove(listener);
        return this;
    }

    public SwipeConsumer setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    public SwipeConsumer enableDirection(int direction) {
        enabledDirections |= direction;
        return this;
    }

    /** Direction that a horizontal drag from (downX, downY) by (dx, dy) would open, or 0. */
    protected int computeDirection(float downX, float downY, float dx, float dy, int pointerId) {
        if (Math.abs(dx) * sensitivity <= Math.abs(dy)) {
            return DIRECTION_NONE;
        }
        int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
        return (enabledDirections & direction) != 0 ? direction : DIRECTION_NONE;
    }

    /** Whether this drag may start a swipe; sets swipeDirection when it may. */
    public boolean canSwipe(float downX, float downY, float dx, float dy, int pointerId) {
        int direction = computeDirection(downX, downY, dx, dy, pointerId);
        if (direction != DIRECTION_NONE) {
            swipeDirection = direction;
        }
        return direction != DIRECTION_NONE;
    }

    /** Called by the wrapper once a drag is taken as a swipe in swipeDirection. */
    public void startSwipe() {
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeDirection(this, swipeDirection);
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeStart(wrapper, this, swipeDirection);
        }
    }

    /** Opens in direction: the wrapper shows that side's view and the listeners are told. */
    public void open(boolean smooth, int direction) {
        openDirection = direction;
        if (wrapper != null) {
            wrapper.showOpen(direction);
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeOpened(wrapper, this, direction);
        }
    }

    /** Closes whatever is open (or the swipe in progress) and tells the listeners. */
    public void close(boolean smooth) {
        int direction = openDirection != DIRECTION_NONE ? openDirection : swipeDirection;
        openDirection = DIRECTION_NONE;
        swipeDirection = DIRECTION_NONE;
        if (wrapper != null) {
            wrapper.showOpen(DIRECTION_NONE);
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeClosed(wrapper, this, direction);
        }
    }
}
