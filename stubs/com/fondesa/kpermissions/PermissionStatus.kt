// Stand-in for KPermissions (com.fondesa:kpermissions, not served by Maven Central): the status
// types and allGranted() that app.permission.PermissionRequester calls.
package com.fondesa.kpermissions

sealed class PermissionStatus(val permission: String) {
    class Granted(permission: String) : PermissionStatus(permission)
    class Denied(permission: String) : PermissionStatus(permission)
}

fun List<PermissionStatus>.allGranted(): Boolean = all { it is PermissionStatus.Granted }
