package app.strings2

/** Partial-bind payloads of the record and habit rows. */
enum class RecordPayload {
    /** Only the row's position changed (its section corners may change). */
    CHANGE_POSITION,

    /** Only the record's status changed (the row flips to its new style). */
    CHANGE_STATUS
}
