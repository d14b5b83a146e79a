/*
 * Requests every permission in the list through the fragment in one suspending call and returns
 * whether all were granted, also writing that answer into the owner's permissionGranted value.
 */
package app.permission

import androidx.fragment.app.Fragment
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.sendSuspend
import com.fondesa.kpermissions.extension.permissionsBuilder

class PermissionRequester(
    val fragment: Fragment,
    val permissions: List<String>,
    val owner: NotificationsStatus
) {

    suspend fun requestPermissions(): Boolean {
        val firstPermission = permissions.firstOrNull()
        val granted = if (firstPermission == null) {
            // nothing to request, treated as granted
            true
        } else {
            // Entries equal to the first are dropped, so [A, B, A] requests A and B.
            val otherPermissions = permissions.filter { it != firstPermission }
            fragment.permissionsBuilder(firstPermission, *otherPermissions.toTypedArray())
                .build()
                .sendSuspend()
                .allGranted()
        }
        return granted.apply {
            owner.permissionGranted.value = this
        }
    }
}
