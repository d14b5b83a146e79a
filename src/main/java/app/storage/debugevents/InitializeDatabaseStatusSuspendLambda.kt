package app.storage.debugevents

/** Loads the number of elements currently stored in the debug event database. */
public suspend fun EventStorageManagerImpl.initializeDatabaseStatus() {
  // -1 means the count has not been loaded yet, so it is read only once.
  if (_count.value == -1L) {
    _count.value = dao.count()
  }
}
