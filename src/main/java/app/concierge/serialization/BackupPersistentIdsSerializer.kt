package app.concierge.serialization

/** The backed-up persistent-id file. */
object BackupPersistentIdsSerializer : PersistentIdsSerializer()
