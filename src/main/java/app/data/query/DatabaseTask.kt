/*
 * Runs one database job picked by kind, using the SQLiteConnection passed as p1. Kind 0 lists the
 * challenge statuses for the LocalDate in value that are not yet complete. Kind 1 passes a list of
 * records to the owner DAO's insert adapter. Every other kind throws IllegalArgumentException. The
 * kind 0 statement is closed in finally, so it is released whether reading succeeds or throws
 * partway.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.view.ChallengeStatusView
import org.threeten.bp.LocalDate

// One callback class serving several jobs, chosen by kind.
class DatabaseTask(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val value: Any
) :
    Function1<Any?, Any?> {
    /**
     * A wrong class for owner, value or p1 throws ClassCastException. The List cast checks only
     * that value is some List, not its element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val _cursorIndexOfChallengeId: Int
            val _cursorIndexOfPresetId: Int
            val _cursorIndexOfTitle: Int
            val _cursorIndexOfBackground: Int
            val _cursorIndexOfIsPremium: Int
            val _cursorIndexOfStart: Int
            val _cursorIndexOfDate: Int
            val _cursorIndexOfDuration: Int
            val _cursorIndexOfSortOrder: Int
            val _cursorIndexOfDoneCount: Int
            val _cursorIndexOfTotalCount: Int
            val _cursorIndexOfBet: Int
            // The date is bound as its epoch-day count, which matches how the date column is read
            // back through localDateFromEpochDay below.
            val _argLocalDate: Long = (this.value as LocalDate).toEpochDay()
            val _connection: SQLiteConnection = p1 as SQLiteConnection
            val converters = (owner as ChallengeDaoImpl).converters
            // Rows whose doneCount equals totalCount are left out. For example, 3 done of 3 is
            // dropped, while 2 done of 3 is kept.
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM challengeStatusView WHERE date = ? AND doneCount != totalCount")
            try {
                val _argIndex = 1
                _stmt.bindLong(_argIndex, _argLocalDate)
                // Column indices are resolved by name once, before the loop, so a view missing any
                // of them throws before the first row and the lookups are not repeated per row.
                _cursorIndexOfChallengeId =
                    getColumnIndexOrThrow(_stmt, "challengeId")
                _cursorIndexOfPresetId = getColumnIndexOrThrow(_stmt, "presetId")
                _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                _cursorIndexOfBackground =
                    getColumnIndexOrThrow(_stmt, "background")
                _cursorIndexOfIsPremium = getColumnIndexOrThrow(_stmt, "isPremium")
                _cursorIndexOfStart = getColumnIndexOrThrow(_stmt, "start")
                _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                _cursorIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                _cursorIndexOfSortOrder = getColumnIndexOrThrow(_stmt, "sortOrder")
                _cursorIndexOfDoneCount = getColumnIndexOrThrow(_stmt, "doneCount")
                _cursorIndexOfTotalCount = getColumnIndexOrThrow(_stmt, "totalCount")
                _cursorIndexOfBet = getColumnIndexOrThrow(_stmt, "bet")
                // The list starts empty and stays empty when nothing matches, so callers get an
                // empty list, never null.
                val _result: MutableList<ChallengeStatusView> = mutableListOf<ChallengeStatusView>()
                // Each successful step yields one row, and the loop stops when step returns false
                // after the last one.
                while (_stmt.step()) {
                    val _item: ChallengeStatusView
                    val _tmpChallengeId = ValidId(_stmt.getLong(_cursorIndexOfChallengeId))
                    val _tmpPresetId = ValidId(_stmt.getLong(_cursorIndexOfPresetId))
                    // A NULL title or background is handed to its converter as null instead of
                    // being read with getText.
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfTitle)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfTitle)
                    }
                    val _tmpTitle = TypeConverters.stringToStringResId(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfBackground)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfBackground)
                    }
                    val _tmpBackground = TypeConverters.stringToDrawableResId(_tmp_1)
                    // isPremium and bet are integer flags, so any nonzero value reads as true.
                    val _tmpIsPremium = _stmt.getLong(_cursorIndexOfIsPremium).toInt() != 0
                    val _tmpStart = TypeConverters.localDateFromEpochDay(_stmt.getLong(_cursorIndexOfStart))
                    // start and date are both day counts decoded by the same converter.
                    val _tmpDate = TypeConverters.localDateFromEpochDay(_stmt.getLong(_cursorIndexOfDate))
                    val _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    val _tmpSortOrder = _stmt.getLong(_cursorIndexOfSortOrder).toInt()
                    val _tmpDoneCount = _stmt.getLong(_cursorIndexOfDoneCount).toInt()
                    val _tmpTotalCount = _stmt.getLong(_cursorIndexOfTotalCount).toInt()
                    val _tmpBet = _stmt.getLong(_cursorIndexOfBet).toInt() != 0
                    _item = ChallengeStatusView(_tmpChallengeId, _tmpPresetId, _tmpTitle,
                        _tmpBackground, _tmpIsPremium, _tmpStart, _tmpDate, _tmpDuration,
                        _tmpSortOrder, _tmpDoneCount, _tmpTotalCount, _tmpBet)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Inserts every record in value through the adapter; nothing is read back, so the result is
        // null.
        1 -> {
            (owner as HabitDaoImpl).__habitRecordInsertAdapter.insert((p1 as SQLiteConnection), (this.value as List<*>))
            null
        }
        else -> throw IllegalArgumentException("kind $kind: in DatabaseTaskOtherParts.kt")
    }
}
