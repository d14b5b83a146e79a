package storage

/** Where the old auth stack keeps its sign-in preferences (written from its callers, which only hold it). */
interface PreferencesStore
