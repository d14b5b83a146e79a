// Stand-in for SmartSwipe's com.billy.android.swipe.SmartSwipeWrapper (com.billy.android:smart-swipe,
// not served by any registry): a frame around one content view that turns a horizontal drag into a
// swipe of its consumer, showing the consumer's drawer view over the content, which stays in place.
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.billy.android.swipe.consumer.DrawerConsumer;

public class SmartSwipeWrapper extends FrameLayout {
    private View contentView;
    private SwipeConsumer consumer;
    private float downX;
    private float downY;
    private boolean swiping;
    private final int touchSlop;

    public SmartSwipeWrapper(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * This stub keeps only the last consumer added, each call replacing the one before, whereas
     * SmartSwipe's wrapper keeps a list of consumers.
     */
    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        this.consumer = consumer;
        consumer.wrapper = this;
        return consumer;
    }

    /** Puts a drawer view over the content, hidden until its side opens. */
    public void attachDrawer(View view) {
        if (view.getParent() == null) {
            view.setVisibility(View.GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the drawer of direction (none for DIRECTION_NONE). */
    public void showOpen(int direction) {
        if (consumer instanceof DrawerConsumer) {
            DrawerConsumer drawer = (DrawerConsumer) consumer;
            for (int d = SwipeConsumer.DIRECTION_LEFT; d <= SwipeConsumer.DIRECTION_RIGHT; d++) {
                View view = drawer.getDrawerView(d);
                if (view != null) {
                    view.setVisibility(d == direction ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (consumer == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return tryStart(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (consumer == null) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                tryStart(event);
                return true;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    if (Math.abs(dx) * consumer.sensitivity >= getWidth() / 3f) {
                        consumer.open(true, consumer.swipeDirection);
                    } else {
                        consumer.close(true);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    consumer.close(true);
                }
                return true;
            default:
                return true;
        }
    }

    private void down(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        swiping = false;
    }

    /** Starts the swipe once the drag passes the touch slop in a direction the consumer takes. */
    private boolean tryStart(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!swiping && Math.abs(dx) > touchSlop
                && consumer.canSwipe(downX, downY, dx, dy, event.getPointerId(0))) {
            swiping = true;
            consumer.startSwipe();
        }
        return swiping;
    }
}
