/*
 * Receives Firebase Cloud Messaging pushes and new tokens and only writes each to the debug log;
 * nothing else is done with them.
 */
package com.brivirel.productive.messaging

import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber as AppLogger

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        AppLogger.d("Message received: $message")
    }

    override fun onNewToken(token: String) {
        AppLogger.d("FCM token: $token")
    }
}
