/*
 * Handles the notification-opened broadcast for this app's package and ignores every other action.
 * A missing or empty "uri" extra starts the app's launch activity. Otherwise, if Braze is
 * initialized and a listener is registered, the URI is wrapped in a BrazePushNoCreativeSource
 * inside a NoCreative and handed to that listener.
 */
package com.brivirel.braze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.braze.nocreative.NoCreative;

import sdk.platform.analytics.listener.impl.AnalyticsNoCreativeListener;
import sdk.platform.braze.BrazeModule;
import sdk.platform.braze.listener.NoCreativeListener;

/**
 * Receives opened Braze push notifications. Starts the launch activity or forwards the
 * notification URI as a NoCreative to the registered listener
 */
public class BrazeNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is built from the package name, so for "com.example.app" it must be
        // "com.example.app.intent.APPBOY_NOTIFICATION_OPENED". Calling equals on the built string
        // means a null action is simply skipped.
        if ((context.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED")
                .equals(intent.getAction())) {
            final String uri = intent.getStringExtra("uri");
            if (TextUtils.isEmpty(uri)) {
                // Not NoCreative campaign, we should start Launch Activity
                Intent launchIntent =
                        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                context.startActivity(launchIntent);
            } else {
                BrazeModule brazeModule = BrazeModule.getInstance();
                // If Braze is not initialized or no listener is set, the URI is dropped without
                // any other action.
                if (Boolean.TRUE.equals(BrivirelSdk.brazeInitialized.i())) {
                    NoCreativeListener listener = brazeModule.getNoCreativeListener();
                    if (listener != null) {
                        NoCreative noCreative =
                                new NoCreative(new BrazePushNoCreativeSource(uri));
                        ((AnalyticsNoCreativeListener) listener).onNoCreative(noCreative);
                    }
                }
            }
        }
    }
}
