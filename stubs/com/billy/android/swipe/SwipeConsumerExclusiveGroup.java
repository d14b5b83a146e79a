// Stand-in for SmartSwipe's com.billy.android.swipe.SwipeConsumerExclusiveGroup
// (com.billy.android:smart-swipe, not served by any registry): at most one consumer of the group
// is open; one opening closes the others.
package com.billy.android.swipe;

import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumerExclusiveGroup {
    public List<SwipeConsumer> list = new ArrayList<>();
    public SwipeListener swipeListener;
    public boolean smooth = true;

    public static class GroupListener extends SimpleSwipeListener {
        private final SwipeConsumerExclusiveGroup group;

        public GroupListener(SwipeConsumerExclusiveGroup group) {
            this.group = group;
        }

        @Override
        public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
            for (SwipeConsumer other : new ArrayList<>(group.list)) {
                if (other != consumer) {
                    other.close(group.smooth);
                }
            }
        }
    }
}
