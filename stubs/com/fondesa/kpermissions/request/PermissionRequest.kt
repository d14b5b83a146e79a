// Stand-in for KPermissions' PermissionRequest (com.fondesa:kpermissions, not served by Maven
// Central). This replacement shows no system dialog: it reports the permissions' current grant
// state, read from the context.
package com.fondesa.kpermissions.request

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.fondesa.kpermissions.PermissionStatus

class PermissionRequest(private val context: Context, val permissions: List<String>) {

    fun checkStatus(): List<PermissionStatus> = permissions.map {
        if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED)
            PermissionStatus.Granted(it)
        else
            PermissionStatus.Denied(it)
    }
}
