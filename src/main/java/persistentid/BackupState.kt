package persistentid

/**
 * How a persistent id stood at install: newly made, already there, or restored from a backup.
 */
enum class BackupState { NEW, EXISTING, RESTORED }
