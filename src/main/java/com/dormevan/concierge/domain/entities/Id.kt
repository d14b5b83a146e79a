package com.dormevan.concierge.domain.entities

/**
 * A user or device id as Concierge keeps it: its name (as the events report it) and its value.
 * Written from its callers (the id managers, stores and the Pico additional info).
 */
sealed class Id {
    abstract val name: String
    abstract val value: String

    /** An id another part of the app hands in, e.g. the Firebase app instance id. */
    data class CustomId(override val name: String, override val value: String) : Id()

    sealed class Predefined : Id() {

        /** Ids the app makes itself (random persistent ids) or reads from the system (Android ID). */
        sealed class Internal : Predefined() {
            abstract val type: Type
            override val name: String get() = type.idName

            enum class Type(val idName: String) {
                BACKUP_PERSISTENT_ID("backup_persistent_id"),
                NON_BACKUP_PERSISTENT_ID("non_backup_persistent_id"),
                ANDROID_ID("android_id"),
            }

            /** Kept in the backed-up files, so it survives a reinstall restored from a backup. */
            data class BackupPersistentId(override val value: String) : Internal() {
                override val type: Type get() = Type.BACKUP_PERSISTENT_ID
            }

            /** Kept out of backups: a new install gets a new one (the Pico client id). */
            data class NonBackupPersistentId(override val value: String) : Internal() {
                override val type: Type get() = Type.NON_BACKUP_PERSISTENT_ID
            }

            data class AndroidId(override val value: String) : Internal() {
                override val type: Type get() = Type.ANDROID_ID
            }

            companion object {
                fun of(type: Type, value: String): Internal = when (type) {
                    Type.BACKUP_PERSISTENT_ID -> BackupPersistentId(value)
                    Type.NON_BACKUP_PERSISTENT_ID -> NonBackupPersistentId(value)
                    Type.ANDROID_ID -> AndroidId(value)
                }
            }
        }

        /** Ids that other services give (advertising id, app set id); kept until they expire. */
        sealed class External : Predefined() {
            abstract val type: ExternalIdType
            abstract val expirationTimestamp: Long
            override val name: String get() = type.idName

            enum class ExternalIdType(val idName: String, val canComputeIfUnder13: Boolean) {
                AAID("aaid", false),
                APP_SET_ID("app_set_id", true),
            }

            data class AAID(override val value: String, override val expirationTimestamp: Long) : External() {
                override val type: ExternalIdType get() = ExternalIdType.AAID
            }

            data class AppSetId(
                override val value: String,
                override val expirationTimestamp: Long,
                val scope: Int,
            ) : External() {
                override val type: ExternalIdType get() = ExternalIdType.APP_SET_ID
            }
        }
    }
}
