package app.data.query

import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.DateRange
import com.brivirel.productive.data.model.ValidId

/**
 * Kind 0 (HabitRecordDaoImpl2.observeRecords): the date range of one habit's record details, as a
 * [DateRange] read the way observeRecordsForHabit reads it.
 */
class ChallengeActions(private val dao: Any, private val habitId: ValidId, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? = when (kind) {
        0 -> readDateRange(
            connection as SQLiteConnection,
            "SELECT MIN(dateTime) AS start, MAX(dateTime) AS endInclusive FROM recordDetails WHERE habitId = ?",
            habitId,
        )
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/**
 * Kind 0 (HabitRecordDaoImpl2.observeAllRecords): the date range of all record details.
 */
class HeaderActions(private val dao: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? = when (kind) {
        0 -> readDateRange(
            connection as SQLiteConnection,
            "SELECT MIN(dateTime) AS start, MAX(dateTime) AS endInclusive FROM recordDetails",
            null,
        )
        else -> throw IllegalArgumentException("kind $kind")
    }
}

// The aggregate yields one row even with no records; its NULL columns read as 0 (the epoch).
internal fun readDateRange(db: SQLiteConnection, sql: String, habitId: ValidId?): DateRange? {
    val statement = db.prepare(sql)
    try {
        if (habitId != null) statement.bindLong(1, TypeConverters.validIdToLong(habitId))
        return if (statement.step()) {
            DateRange(
                TypeConverters.localDateTimeFromEpochSecond(statement.getLong(0)),
                TypeConverters.localDateTimeFromEpochSecond(statement.getLong(1)),
            )
        } else {
            null
        }
    } finally {
        statement.close()
    }
}
