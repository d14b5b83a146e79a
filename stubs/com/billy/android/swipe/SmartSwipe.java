// Stand-in for SmartSwipe's com.billy.android.swipe.SmartSwipe (com.billy.android:smart-swipe, not
// served by any registry): only the optional factory that makes wrappers.
package com.billy.android.swipe;

import android.content.Context;

public final class SmartSwipe {
    /** Makes the wrappers; null means a plain SmartSwipeWrapper. */
    public static IWrapperFactory wrapperFactory;

    private SmartSwipe() {
    }

    public interface IWrapperFactory {
        SmartSwipeWrapper createWrapper(Context context);
    }
}
