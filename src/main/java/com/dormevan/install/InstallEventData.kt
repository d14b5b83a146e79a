/*
 * Describes one install event as a JSON object with six snake_case keys. The first four properties
 * must be present and non-null when read. The two old-version strings may be null or absent.
 */
package com.dormevan.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import persistentid.BackupState

@JsonClass(generateAdapter = true)
internal data class InstallEventData(
    @field:Json(name = "installed_before_pico")
    val installedBeforePico: Boolean,
    @field:Json(name = "backup_persistent_id_status")
    val backupPersistentIdStatus: BackupState,
    @field:Json(name = "non_backup_persistent_id_status")
    val nonBackupPersistentIdStatus: BackupState,
    @field:Json(name = "new_app_version")
    val newAppVersion: String,
    @field:Json(name = "old_app_version")
    val oldAppVersion: String?,
    @field:Json(name = "old_bundle_version")
    val oldBundleVersion: String?
)
