/*
 * Decides for each touch event whether the host view keeps its own handling or the gesture goes to
 * a popup list. onTouch works in two modes chosen by longPressFired. When it is not forwarding, a
 * down schedules the two runnables, an up or cancel removes them, and a move opens the popup once
 * the pointer leaves the view's bounds plus slop. When it is forwarding, each event is moved into
 * the list's coordinates and passed on. LongPressRunnable can switch to forwarding from the
 * message queue, detaching from the window resets the state, and subclasses supply showPopup and
 * getPopup.
 */
package app.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import app.menu.ShowableListMenu;

/**
 * Touch listener that opens a popup once a gesture on the host view turns into a drag or long press,
 * and then forwards the following touch events to the popup's list.
 */
public abstract class ColorUtils implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * A reused scratch array for getLocationOnScreen that holds the host position and then the
     * list position in turn, so forwarding allocates no array.
     */
    public final int[] locationBuffer = new int[2];
    /**
     * Captured on ACTION_DOWN; moves track only this pointer, and it is handed to the list while
     * forwarding. Set to -1 on detach.
     */
    public int activePointerId;
    public RequestDisallowInterceptRunnable disallowInterceptRunnable;
    /**
     * True while events go to the popup; set from onTouch's result and by LongPressRunnable, and
     * cleared on detach.
     */
    public boolean longPressFired;
    public LongPressRunnable longPressRunnable;
    /**
     * The scaled touch slop in pixels: how far the pointer may move outside the view before a drag
     * opens the popup.
     */
    public final float touchSlop;
    public final int tapTimeout;
    /**
     * Midway between the tap and long-press timeouts; for example 100 ms and 400 ms give (100 +
     * 400) / 2 = 250 ms.
     */
    public final int longPressTimeout;
    public final View hostView;

    public ColorUtils(View view) {
        this.hostView = view;
        view.setLongClickable(true);
        // Listens for attach and detach so that state and pending work are cleared when the view
        // leaves its window.
        this.hostView.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract boolean showPopup();

    /**
     * Each runnable is created lazily on the first down, so either can still be null here and is
     * then skipped.
     */
    public final void cancelPendingRunnables() {
        if (this.longPressRunnable != null) {
            this.hostView.removeCallbacks(this.longPressRunnable);
        }
        if (this.disallowInterceptRunnable != null) {
            this.hostView.removeCallbacks(this.disallowInterceptRunnable);
        }
    }

    /**
     * Dismisses only when a popup exists and popup.b() returns true. It always returns true, so in
     * onTouch forwarding stops after this call.
     */
    public boolean dismissPopup() {
        ShowableListMenu popup = this.getPopup();
        if (popup != null && popup.b()) {
            popup.dismiss();
        }
        return true;
    }

    public abstract ShowableListMenu getPopup();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Kept so the event that ends forwarding is still reported as consumed.
        boolean wasForwarding = this.longPressFired;
        View hostView = this.hostView;
        boolean forwarding;
        forward:
        {
            if (wasForwarding) {
                ShowableListMenu popup = this.getPopup();
                if (popup != null && popup.b()) {
                    DropDownListView listView = popup.j();
                    if (listView != null && listView.isShown()) {
                        // translate the event into the list's coordinates
                        MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
                        int[] location = this.locationBuffer;
                        hostView.getLocationOnScreen(location);
                        // Adding the host's screen position and then subtracting the list's turns
                        // host-local coordinates into list-local ones; with the host at (100,500),
                        // the list at (80,200) and a touch at (10,20), the result is (30,320).
                        forwardedEvent.offsetLocation(location[0], location[1]);
                        listView.getLocationOnScreen(location);
                        forwardedEvent.offsetLocation(-location[0], -location[1]);
                        boolean handled = listView.b(forwardedEvent, this.activePointerId);
                        // Only the copy from obtainNoHistory is recycled; the original event stays
                        // with the caller.
                        forwardedEvent.recycle();
                        int action = event.getActionMasked();
                        // keep forwarding until the gesture ends (1 = up, 3 = cancel)
                        if (handled && action != 1 && action != 3) {
                            forwarding = true;
                            break forward;
                        }
                    }
                }
                // Reached when the popup or list is gone, when the list did not handle the event,
                // or when the gesture ended; dismissPopup returns true, so forwarding becomes
                // false.
                forwarding = !this.dismissPopup();
            } else {
                forwarding = false;
                if (hostView.isEnabled()) {
                    int action = event.getActionMasked();
                    if (action == 0) {
                        this.activePointerId = event.getPointerId(0);
                        if (this.disallowInterceptRunnable == null) {
                            this.disallowInterceptRunnable = new RequestDisallowInterceptRunnable();
                        }
                        // If the finger is still down after tapTimeout, the parent is asked not to
                        // intercept; after longPressTimeout the long-press check runs. An up or
                        // cancel removes both first.
                        this.hostView.postDelayed(this.disallowInterceptRunnable, this.tapTimeout);
                        if (this.longPressRunnable == null) {
                            this.longPressRunnable = new LongPressRunnable();
                        }
                        this.hostView.postDelayed(this.longPressRunnable, this.longPressTimeout);
                    } else if (action == 1) {
                        this.cancelPendingRunnables();
                    } else if (action == 2) {
                        // findPointerIndex returns -1 when the tracked pointer is not in this
                        // event, and the move is then ignored.
                        int pointerIndex = event.findPointerIndex(this.activePointerId);
                        if (pointerIndex >= 0) {
                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);
                            float slop = this.touchSlop;
                            // The bounds are the view's local width and height widened by slop on
                            // every side; with width 200 and slop 8, x from -8 up to but not
                            // including 208 counts as inside.
                            boolean inside = x >= -slop && y >= -slop
                                    && x < hostView.getRight() - hostView.getLeft() + slop
                                    && y < hostView.getBottom() - hostView.getTop() + slop;
                            // dragging out of the view opens the popup
                            if (!inside) {
                                this.cancelPendingRunnables();
                                // Keeps ancestors from intercepting the rest of the gesture once
                                // the drag has claimed it.
                                hostView.getParent().requestDisallowInterceptTouchEvent(true);
                                forwarding = this.showPopup();
                            }
                        }
                    } else if (action == 3) {
                        this.cancelPendingRunnables();
                    }
                }
                if (forwarding) {
                    // cancel the host view's own gesture handling
                    long l = SystemClock.uptimeMillis();
                    // Action 3 is ACTION_CANCEL, sent at position (0,0) with the current uptime as
                    // both down time and event time.
                    MotionEvent cancelEvent = MotionEvent.obtain(l, l, 3, 0.0f, 0.0f, 0);
                    hostView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            }
        }
        // This event's result sets the mode for the next event.
        this.longPressFired = forwarding;
        // The event counts as consumed if forwarding is on now or was on before, so the event that
        // ends a forwarded gesture is consumed as well.
        return forwarding || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Resets forwarding and the tracked pointer so that a new attach starts in the
        // non-forwarding mode.
        this.longPressFired = false;
        this.activePointerId = -1;
        if (this.disallowInterceptRunnable != null) {
            this.hostView.removeCallbacks(this.disallowInterceptRunnable);
        }
    }

    /**
     * Posted on down and run after tapTimeout unless an up or cancel removed it first.
     */
    public final class RequestDisallowInterceptRunnable
        implements Runnable {
        @Override
        public final void run() {
            View view = ColorUtils.this.hostView;
            ViewParent viewParent = view.getParent();
            // The parent is null when the view has no parent, and the request is then skipped.
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public final class LongPressRunnable
        implements Runnable {
        @Override
        public final void run() {
            // Removes both runnables so that neither is left queued once the long press fires.
            ColorUtils.this.cancelPendingRunnables();
            View view = ColorUtils.this.hostView;
            // The popup opens only when the view is enabled, not long-clickable, and showPopup
            // returns true; only then is the host's gesture cancelled.
            if (view.isEnabled() && !view.isLongClickable() && ColorUtils.this.showPopup()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // cancel the host view's own gesture handling
                long l = SystemClock.uptimeMillis();
                MotionEvent motionEvent = MotionEvent.obtain(l, l, 3, 0.0f, 0.0f, 0);
                view.onTouchEvent(motionEvent);
                motionEvent.recycle();
                // With this flag set, the next onTouch takes the forwarding branch.
                ColorUtils.this.longPressFired = true;
            }
        }
    }
}
