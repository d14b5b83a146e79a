/*
 * Cancels all notifications posted by this app each time the observed lifecycle resumes, and does
 * nothing if the notification service is unavailable.
 */
package com.brivirel.productive.reminder.lifecycle

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import arrow.core.toOption

class NotificationsLifecycleObserver(private val context: Context) : LifecycleObserver {
  /**
   * Fires only after this observer is added to a lifecycle.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun cancelAll() {
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
      .toOption()
      .fold(ifEmpty = {}) { notificationManager ->
        notificationManager.cancelAll()
      }
  }
}
