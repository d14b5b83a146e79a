/*
 * Applies one of several conversions chosen by kind. Kind 1 counts habits with deleted = 0 over a
 * SQLite connection, kind 2 formats an Id as its name and value, and kinds 0, 3 and 4 throw here.
 * Any other kind reads a ChallengeReminderView's type.
 */
package app.functions

import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.view.ChallengeReminderView
import com.dormevan.concierge.domain.entities.Id

class MiscWrapperFunction(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        1 -> countAll(db = input as SQLiteConnection)
        2 -> (input as Id).let { "${it.name}: ${it.value}" }
        0, 3, 4 -> throw IllegalArgumentException("kind $kind: in MiscWrapperFunctionOtherParts.kt")
        else -> (input as ChallengeReminderView).type
    }

    // Counts the habits that are not marked as deleted.
    private fun countAll(db: SQLiteConnection): Int {
        val statement = db.prepare("SELECT COUNT(*) FROM habits WHERE deleted = ?")
        try {
            statement.bindLong(1, 0L)
            // COUNT(*) returns one row, so step() normally yields true. Otherwise the result is 0.
            // toInt() narrows the Long count.
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
