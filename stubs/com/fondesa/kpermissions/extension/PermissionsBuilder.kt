// Stand-in for KPermissions' Fragment.permissionsBuilder (com.fondesa:kpermissions, not served by
// Maven Central).
package com.fondesa.kpermissions.extension

import androidx.fragment.app.Fragment
import com.fondesa.kpermissions.request.PermissionRequest

class PermissionRequestBuilder(private val fragment: Fragment, private val permissions: List<String>) {
    /**
     * Its request only reads grants; the library's asks the user.
     */
    fun build(): PermissionRequest = PermissionRequest(fragment.requireContext(), permissions)
}

fun Fragment.permissionsBuilder(firstPermission: String, vararg otherPermissions: String): PermissionRequestBuilder =
    PermissionRequestBuilder(this, listOf(firstPermission) + otherPermissions)
