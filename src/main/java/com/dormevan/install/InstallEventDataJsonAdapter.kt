/*
 * Reads and writes InstallEventData as a JSON object. Each key is matched by its position in a
 * fixed name list, and each value goes to a per-type adapter fetched from the Moshi instance.
 * Reading collects values into nullable locals and skips unknown keys. It builds the object only
 * after the closing brace, so a missing required key fails at the end. Writing emits all six keys
 * in a fixed order.
 */
package com.dormevan.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import persistentid.BackupState

internal class InstallEventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstallEventData>() {

    /**
     * selectName returns the index of the matched name in this list, and the when branches in
     * fromJson assume indices 0 through 5 in this order. Reordering one without the other swaps
     * fields silently.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "installed_before_pico",
        "backup_persistent_id_status",
        "non_backup_persistent_id_status",
        "new_app_version",
        "old_app_version",
        "old_bundle_version"
    )

    /**
     * Each adapter is resolved once, when this adapter is built. The last argument is the property
     * name used in error messages. Both BackupState fields share one adapter, and both old-version
     * strings share another.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "installedBeforePico")
    private val backupStateAdapter = moshi.adapter<BackupState>(BackupState::class.java, emptySet(), "backupPersistentIdStatus")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "newAppVersion")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "oldAppVersion")

    override fun fromJson(reader: JsonReader): InstallEventData {
        // All six start as null, so after the loop null means the key never appeared. A JSON null
        // for a required key is rejected earlier, inside the loop.
        var installedBeforePico: Boolean? = null
        var backupPersistentIdStatus: BackupState? = null
        var nonBackupPersistentIdStatus: BackupState? = null
        var newAppVersion: String? = null
        var oldAppVersion: String? = null
        var oldBundleVersion: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A JSON null for a required key throws unexpectedNull at once, naming both the Kotlin
            // property and the JSON key. The two optional keys accept null. If a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> installedBeforePico = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("installedBeforePico", "installed_before_pico", reader)
                1 -> backupPersistentIdStatus = backupStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("backupPersistentIdStatus", "backup_persistent_id_status", reader)
                2 -> nonBackupPersistentIdStatus = backupStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nonBackupPersistentIdStatus", "non_backup_persistent_id_status", reader)
                3 -> newAppVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newAppVersion", "new_app_version", reader)
                4 -> oldAppVersion = nullableStringAdapter.fromJson(reader)
                5 -> oldBundleVersion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the key is not in options. Skipping the name and then the
                    // value discards the key and its whole value, nested objects included, so
                    // unknown keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A required property still missing after the whole object is read throws missingProperty,
        // while absent old-version strings stay null. For example, {"new_app_version":"2"} fails
        // on installed_before_pico, the first argument checked.
        return InstallEventData(
            installedBeforePico = installedBeforePico
                ?: throw Util.missingProperty("installedBeforePico", "installed_before_pico", reader),
            backupPersistentIdStatus = backupPersistentIdStatus
                ?: throw Util.missingProperty("backupPersistentIdStatus", "backup_persistent_id_status", reader),
            nonBackupPersistentIdStatus = nonBackupPersistentIdStatus
                ?: throw Util.missingProperty("nonBackupPersistentIdStatus", "non_backup_persistent_id_status", reader),
            newAppVersion = newAppVersion
                ?: throw Util.missingProperty("newAppVersion", "new_app_version", reader),
            oldAppVersion = oldAppVersion,
            oldBundleVersion = oldBundleVersion
        )
    }

    /**
     * A null value is refused rather than written as JSON null, so callers that need null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: InstallEventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("installed_before_pico")
            booleanAdapter.toJson(this, value.installedBeforePico)
            name("backup_persistent_id_status")
            backupStateAdapter.toJson(this, value.backupPersistentIdStatus)
            name("non_backup_persistent_id_status")
            backupStateAdapter.toJson(this, value.nonBackupPersistentIdStatus)
            name("new_app_version")
            stringAdapter.toJson(this, value.newAppVersion)
            // The optional strings are always passed to the writer. When one is null, whether its
            // key appears depends on the writer's serializeNulls setting.
            name("old_app_version")
            nullableStringAdapter.toJson(this, value.oldAppVersion)
            name("old_bundle_version")
            nullableStringAdapter.toJson(this, value.oldBundleVersion)
            endObject()
        }
    }

    override fun toString() = "GeneratedJsonAdapter(InstallEventData)"
}
