/*
 * Handles a push-notification tap by recording the spot from the intent extras, reopening the app
 * and rebroadcasting the open event. It relaunches the activity the session tracker reports on
 * top, or else the package launch intent, and copies the extras into both intents.
 */
package com.brivirel.am4.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.codec.primary.AppContextHolder
import app.session.SessionTracker
import sdk.core.messages.AppMessages4G

class Am4PushClickReceiver : BroadcastReceiver() {
    val application
        get() = AppContextHolder.context!!

    override fun onReceive(context: Context?, intent: Intent?) {
        val options = intent?.extras
        val spot = options?.getString("spot", null)
        if (spot != null) {
            "Spot extracted from application launch options: spot=$spot".logd()
            AppMessages4G.markClicked(spot)
        }

        val activity = SessionTracker.getInstance().topActivity
        val launchIntent = if (activity != null) {
            Intent(application, activity::class.java)
        } else {
            // The !! throws if the package has no launch intent.
            application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing target activity, and NEW_TASK is needed
        // when starting from a non-activity context.
        launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        options?.let { launchIntent.putExtras(it) }
        application.startActivity(launchIntent)

        val clickIntent = Intent("com.brivirel.am4.NOTIFICATION_OPENED")
        options?.let { clickIntent.putExtras(it) }
        application.sendBroadcast(clickIntent)
    }
}
