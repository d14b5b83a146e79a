package app.concierge.serialization

/** The persistent-id file kept out of backups. */
object NonBackupPersistentIdsSerializer : PersistentIdsSerializer()
