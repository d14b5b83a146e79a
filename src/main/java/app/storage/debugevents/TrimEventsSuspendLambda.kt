package app.storage.debugevents

/** Trims events from the database once it holds 10000 or more of them. */
public suspend fun EventStorageManagerImpl.trimEvents() {
  if (_count.value < 10000L) {
    return
  }
  // The counter drops by the number of rows deleteOldest reports as removed.
  val trimmed = dao.deleteOldest()
  _count.value -= trimmed
}
