/*
 * Backs two callbacks in one class: kind 0 handles a click offset on an annotated string, and any
 * other kind reads one challenge record over an SQLite connection. The constructor fields hold the
 * receiver and argument that each branch casts back, and invoke picks the branch by kind.
 */
package app.ui.compose

import androidx.compose.ui.text.AnnotatedString
import app.data.query.ChallengeDaoImpl
import app.db.schema.TypeConverters
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity

class PrivacyPolicyLinkHandler : Function1<Any?, Any?> {
    private val kind: Int
    private val receiver: Any?
    private val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A click on the "privacy-policy" url annotation runs the callback.
                val idx = value as Int
                val annotation = (receiver as AnnotatedString)
                    .getStringAnnotations("url", idx, idx)
                    .firstOrNull()
                // Only the first url annotation spanning the offset is checked; an offset with no
                // annotation, or with another item, does nothing and still returns Unit.
                if (annotation != null && annotation.item == "privacy-policy") {
                    (argument as Function0<*>).invoke()
                }
                return Unit
            }
            else -> {
                // Loads a single challenge record by its id.
                val challengeId = argument as ValidId
                val connection = value as SQLiteConnection
                val converters = (receiver as ChallengeDaoImpl).converters
                val statement = connection.prepare("SELECT * FROM challengeRecords WHERE id = ?")
                val entity: ChallengeRecordEntity?
                try {
                    statement.bindLong(1, TypeConverters.idToLong(challengeId))
                    // Column indices are resolved by name before stepping, so the read does not
                    // depend on column order and throws if a column is missing.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
                    val habitIdIndex = getColumnIndexOrThrow(statement, "habitId")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    // Only the first row is read; when no row matches, the entity stays null and
                    // the caller receives null.
                    if (statement.step()) {
                        val id = ValidId(statement.getLong(idIndex))
                        val recordChallengeId = NonNullId.of(statement.getLong(challengeIdIndex))
                        val habitId = NonNullId.of(statement.getLong(habitIdIndex))
                        val date = TypeConverters.longToLocalDate(statement.getLong(dateIndex))
                        // The status column is read as a Long and narrowed to Int before
                        // conversion.
                        val status = TypeConverters.intToStatus(statement.getLong(statusIndex).toInt())
                        entity = ChallengeRecordEntity(id, recordChallengeId, habitId, date, status)
                    } else {
                        entity = null
                    }
                } finally {
                    // Closing in finally releases the statement even when binding, index lookup or
                    // conversion throws.
                    statement.close()
                }
                return entity
            }
        }
    }
}
