package app.permission

import androidx.fragment.app.Fragment

/**
 * The notification permission dialog's factory ("KOIN_NOTIFICATIONS_DIALOG"): its callers build
 * the dialog on [fragment]'s context.
 */
class NotificationsPermissionDialog(val fragment: Fragment)
