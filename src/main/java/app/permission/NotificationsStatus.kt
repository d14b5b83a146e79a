package app.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether this app may post notifications. PermissionRequester writes each answer of the
 * permission dialog to permissionGranted.
 */
class NotificationsStatus(private val context: Context) {

    val permissionGranted = MutableStateFlow(NotificationManagerCompat.from(context).areNotificationsEnabled())

    val isGranted: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
