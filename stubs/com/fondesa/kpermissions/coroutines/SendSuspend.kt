// Stand-in for KPermissions' coroutines extension (com.fondesa:kpermissions-coroutines, not served
// by Maven Central): answers with the permissions' current status instead of asking the user.
package com.fondesa.kpermissions.coroutines

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest

suspend fun PermissionRequest.sendSuspend(): List<PermissionStatus> = checkStatus()
