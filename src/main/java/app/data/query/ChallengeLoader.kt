/*
 * Runs one of four jobs picked by kind. Kind 0 reads the challengeView row for an id into a
 * ChallengeView, kind 1 deletes a habit's rows from habitPauses, kind 2 passes a tracker item and
 * a Boolean to a callback, and every other kind hands out the next sort order for a time of day.
 * Kinds 0 and 1 need a SQLiteConnection as p1 and the matching DAO as owner. Their prepared
 * statement is closed in finally, even when binding, column lookup or reading throws.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import privacy.settings.ui.TrackerListItem
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity

// One callback class serving several jobs, chosen by kind.
class ChallengeLoader(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val value: Any) :
    Function1<Any?, Any?> {
    /**
     * A wrong class for owner, value or p1 fails with ClassCastException at the cast. The
     * Function2 and LinkedHashMap casts check only the raw class, not the type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val _cursorIndexOfId: Int
            val _cursorIndexOfPresetId: Int
            val _cursorIndexOfTitle: Int
            val _cursorIndexOfBackground: Int
            val _cursorIndexOfIsActive: Int
            val _cursorIndexOfIsPremium: Int
            val _cursorIndexOfStart: Int
            val _cursorIndexOfDuration: Int
            val _cursorIndexOfIsVisible: Int
            val _cursorIndexOfSortOrder: Int
            val _cursorIndexOfTotalRecordsCount: Int
            val _cursorIndexOfDoneRecordsCount: Int
            val _cursorIndexOfInfoTextId: Int
            val _cursorIndexOfBet: Int
            // The id is bound straight from ValidId.v, while kind 1 converts it through
            // TypeConverters.validIdToLong.
            val _argId: Long = (this.value as ValidId).v
            val _connection: SQLiteConnection = p1 as SQLiteConnection
            val converters = (owner as ChallengeDaoImpl).converters
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM challengeView WHERE challengeId = ?")
            try {
                val _argIndex = 1
                _stmt.bindLong(_argIndex, _argId)
                // Every index is resolved by column name before stepping, so a view that lacks any
                // of these columns throws before a row is read.
                _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "challengeId")
                _cursorIndexOfPresetId = getColumnIndexOrThrow(_stmt, "presetId")
                _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                _cursorIndexOfBackground = getColumnIndexOrThrow(_stmt, "background")
                _cursorIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive")
                _cursorIndexOfIsPremium = getColumnIndexOrThrow(_stmt, "isPremium")
                _cursorIndexOfStart = getColumnIndexOrThrow(_stmt, "start")
                _cursorIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                _cursorIndexOfIsVisible = getColumnIndexOrThrow(_stmt, "isVisible")
                _cursorIndexOfSortOrder = getColumnIndexOrThrow(_stmt, "sortOrder")
                _cursorIndexOfTotalRecordsCount =
                    getColumnIndexOrThrow(_stmt, "totalRecordsCount")
                _cursorIndexOfDoneRecordsCount =
                    getColumnIndexOrThrow(_stmt, "doneRecordsCount")
                _cursorIndexOfInfoTextId = getColumnIndexOrThrow(_stmt, "infoTextId")
                _cursorIndexOfBet = getColumnIndexOrThrow(_stmt, "bet")
                val _result: ChallengeView?
                if (_stmt.step()) {
                    val _tmpId = NonNullId.of(_stmt.getLong(_cursorIndexOfId))
                    val _tmpPresetId = ValidId(_stmt.getLong(_cursorIndexOfPresetId))
                    // A NULL title is passed on as null instead of being read with getText, and
                    // the converter receives that null.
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
                    // Flags are stored as integers, so any nonzero value, such as 2, reads as
                    // true.
                    val _tmpIsActive = _stmt.getLong(_cursorIndexOfIsActive).toInt() != 0
                    val _tmpIsPremium = _stmt.getLong(_cursorIndexOfIsPremium).toInt() != 0
                    val _tmpStart = TypeConverters.localDateFromEpochDay(_stmt.getLong(_cursorIndexOfStart))
                    // toInt keeps only the low 32 bits of each stored long count.
                    val _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
                    val _tmpIsVisible = _stmt.getLong(_cursorIndexOfIsVisible).toInt() != 0
                    val _tmpSortOrder = _stmt.getLong(_cursorIndexOfSortOrder).toInt()
                    val _tmpTotalRecordsCount = _stmt.getLong(_cursorIndexOfTotalRecordsCount).toInt()
                    val _tmpDoneRecordsCount = _stmt.getLong(_cursorIndexOfDoneRecordsCount).toInt()
                    val _tmpInfoTextId = NonNullId.of(_stmt.getLong(_cursorIndexOfInfoTextId))
                    val _tmpBet = _stmt.getLong(_cursorIndexOfBet).toInt() != 0
                    _result = ChallengeView(_tmpId, _tmpPresetId, _tmpTitle, _tmpBackground,
                        _tmpIsActive, _tmpIsPremium, _tmpStart, _tmpDuration, _tmpIsVisible,
                        _tmpSortOrder, _tmpTotalRecordsCount, _tmpDoneRecordsCount, _tmpInfoTextId,
                        _tmpBet)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        1 -> {
            val _id = this.value as ValidId
            val _connection: SQLiteConnection = p1 as SQLiteConnection
            val converters = (owner as HabitDaoImpl).converters
            val _stmt: SQLiteStatement =
                _connection.prepare("DELETE FROM habitPauses WHERE habitId == ?")
            try {
                val _argId: Long = TypeConverters.validIdToLong(_id)
                val _argIndex = 1
                _stmt.bindLong(_argIndex, _argId)
                // A single step runs the DELETE. The branch returns null, so callers learn nothing
                // about how many rows were removed.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            null
        }
        // owner must be a callback that takes the item held in value and the Boolean arriving as
        // p1. Its own return is dropped and Unit is returned.
        2 -> {
            (owner as Function2<TrackerListItem, Boolean, Unit>).invoke((this.value as TrackerListItem), (p1 as Boolean))
            Unit
        }
        else -> {
            // Any kind other than 0, 1 or 2 lands here: p1 is the time of day to group by, owner
            // holds the counters, and value supplies the habitId.
            val groupBy = (p1 as TimeOfDay)
            // Last sort order handed out per time of day
            val sortOrders = owner as LinkedHashMap<TimeOfDay, Int>
            // A time of day missing from the map counts from 0, so its first entity gets 1. A time
            // of day already at 3 gets 4.
            val nextSortOrder = (sortOrders[groupBy] ?: 0) + 1
            val entity = SortOrderEntity((this.value as HabitVersionEntity).habitId, groupBy, nextSortOrder)
            // Writing the counter back is what gives the next call for the same time of day the
            // following number, but only for loaders that share this map instance.
            sortOrders[groupBy] = nextSortOrder
            entity
        }
    }
}
