/*
 * Cancels all of the app's shown notifications each time the observed lifecycle reaches ON_RESUME.
 */
package com.brivirel.productive.reminders

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import arrow.core.toOption

class NotificationsLifecycleObserver(private val context: Context) : LifecycleObserver {

    /**
     * If the notification service lookup gives null, the Option is empty and the call does
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun cancelAll() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?).toOption()
            .fold(
                ifEmpty = { /* do nothing */ },
                ifSome = { it.cancelAll() }
            )
    }
}
