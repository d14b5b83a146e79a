// Stand-in for SmartSwipe's com.billy.android.swipe.consumer.DrawerConsumer
// (com.billy.android:smart-swipe, not served by any registry): a consumer with a view behind the
// content for each direction.
package com.billy.android.swipe.consumer;

import android.view.View;

import com.billy.android.swipe.SwipeConsumer;

public class DrawerConsumer extends SwipeConsumer {
    private final View[] drawerViews = new View[3];

    public DrawerConsumer setDrawerView(int direction, View view) {
        drawerViews[direction] = view;
        if (wrapper != null) {
            wrapper.attachDrawer(view);
        }
        return this;
    }

    public View getDrawerView(int direction) {
        return direction > 0 && direction < drawerViews.length ? drawerViews[direction] : null;
    }
}
