/*
 * Runs single-row SQL updates on a SQLite connection for an id fixed at construction. Kind 1 adds
 * one to startedCount of the challengeStats row whose presetId matches. Every other kind handled
 * here sets deleted to 1 on the matching habits row. Each helper prepares one statement, binds the
 * id as its only parameter, steps it once, closes it and returns null. A missing row just updates
 * nothing.
 */
package app.functions

import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import app.db.schema.TypeConverters
import androidx.sqlite.SQLiteConnection

class HabitRecordFunction(
    private val receiver: Any,
    private val value: Comparable<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        // Kind 0 (today's record for HabitActionsWorker) is in HabitRecordFunctionOtherParts.kt.
        // Here value carries the id and input the database, unlike kind 0, where input is the id.
        1 -> incrementCount(id = value as ValidId, db = input as SQLiteConnection)
        else -> markDeleted(id = value as ValidId, db = input as SQLiteConnection)
    }

    private fun incrementCount(id: NonNullId, db: SQLiteConnection): Any? {
        val statement = db.prepare("UPDATE challengeStats SET startedCount = startedCount + 1 WHERE presetId = ?")
        try {
            // The raw id.v is bound here, whereas markDeleted converts its id through
            // TypeConverters.fromValidId.
            statement.bindLong(1, id.v)
            statement.step()
        } finally {
            // Closing in finally releases the statement even if binding or stepping throws, and
            // the exception still propagates.
            statement.close()
        }
        return null
    }

    private fun markDeleted(id: ValidId, db: SQLiteConnection): Any? {
        val statement = db.prepare("UPDATE habits SET deleted = 1 WHERE id = ?")
        try {
            statement.bindLong(1, TypeConverters.fromValidId(id))
            statement.step()
        } finally {
            statement.close()
        }
        return null
    }
}
