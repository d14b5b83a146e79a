/*
 * Loads a single recordDetails row into a HabitRecordView, the only job handled. Kind 0 matches
 * the row whose id equals the ValidId in value, reading from the SQLiteConnection passed as p1,
 * and every other kind throws IllegalArgumentException. owner must be a HabitRecordDaoImpl. Each
 * of the twenty-four columns is found by name, read as a long or as text, and turned into its
 * model type through TypeConverters or a wrapper class. The statement is closed in finally
 * whatever happens.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.HabitRecordView

// One callback class serving several jobs, chosen by kind.
class RecordDetailsLoader(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val value: Any) :
    Function1<Any?, Any?> {
    /**
     * A wrong class for owner, value or p1 fails with ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val _cursorIndexOfId: Int
            val _cursorIndexOfDateTime: Int
            val _cursorIndexOfHabitId: Int
            val _cursorIndexOfVersionId: Int
            val _cursorIndexOfTimeOfDay: Int
            val _cursorIndexOfStatus: Int
            val _cursorIndexOfStreak: Int
            val _cursorIndexOfMissed: Int
            val _cursorIndexOfActioned: Int
            val _cursorIndexOfName: Int
            val _cursorIndexOfIcon: Int
            val _cursorIndexOfColor: Int
            val _cursorIndexOfDeleted: Int
            val _cursorIndexOfRepeat: Int
            val _cursorIndexOfRepeatMask: Int
            val _cursorIndexOfSortOrder: Int
            val _cursorIndexOfWithUnitsGoal: Int
            val _cursorIndexOfUnitOfMeasurement: Int
            val _cursorIndexOfUnitsGoal: Int
            val _cursorIndexOfUnitsProgress: Int
            val _cursorIndexOfLastChange: Int
            val _cursorIndexOfWithFiniteGoal: Int
            val _cursorIndexOfFiniteType: Int
            val _cursorIndexOfFiniteGoal: Int
            // value must hold the ValidId of the record to load.
            val _id = this.value as ValidId
            val _connection: SQLiteConnection = p1 as SQLiteConnection
            val converters = (owner as HabitRecordDaoImpl).converters
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM recordDetails WHERE id = ?")
            try {
                // The id is bound into the single placeholder as the long from validIdToLong.
                val _argId: Long = TypeConverters.validIdToLong(_id)
                val _argIndex = 1
                _stmt.bindLong(_argIndex, _argId)
                // All indices are resolved before stepping, so a view lacking any named column
                // throws before a row is read.
                _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                _cursorIndexOfDateTime = getColumnIndexOrThrow(_stmt, "dateTime")
                _cursorIndexOfHabitId = getColumnIndexOrThrow(_stmt, "habitId")
                _cursorIndexOfVersionId = getColumnIndexOrThrow(_stmt, "versionId")
                _cursorIndexOfTimeOfDay = getColumnIndexOrThrow(_stmt, "timeOfDay")
                _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                _cursorIndexOfStreak = getColumnIndexOrThrow(_stmt, "streak")
                _cursorIndexOfMissed = getColumnIndexOrThrow(_stmt, "missed")
                _cursorIndexOfActioned = getColumnIndexOrThrow(_stmt, "actioned")
                _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                _cursorIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                _cursorIndexOfColor = getColumnIndexOrThrow(_stmt, "color")
                _cursorIndexOfDeleted = getColumnIndexOrThrow(_stmt, "deleted")
                _cursorIndexOfRepeat = getColumnIndexOrThrow(_stmt, "repeat")
                _cursorIndexOfRepeatMask = getColumnIndexOrThrow(_stmt, "repeatMask")
                _cursorIndexOfSortOrder = getColumnIndexOrThrow(_stmt, "sortOrder")
                _cursorIndexOfWithUnitsGoal = getColumnIndexOrThrow(_stmt, "withUnitsGoal")
                _cursorIndexOfUnitOfMeasurement = getColumnIndexOrThrow(_stmt, "unitOfMeasurement")
                _cursorIndexOfUnitsGoal = getColumnIndexOrThrow(_stmt, "unitsGoal")
                _cursorIndexOfUnitsProgress = getColumnIndexOrThrow(_stmt, "unitsProgress")
                _cursorIndexOfLastChange = getColumnIndexOrThrow(_stmt, "lastChange")
                _cursorIndexOfWithFiniteGoal = getColumnIndexOrThrow(_stmt, "withFiniteGoal")
                _cursorIndexOfFiniteType = getColumnIndexOrThrow(_stmt, "finiteType")
                _cursorIndexOfFiniteGoal = getColumnIndexOrThrow(_stmt, "finiteGoal")
                val _result: HabitRecordView?
                if (_stmt.step()) {
                    val _tmpId = ValidId(_stmt.getLong(_cursorIndexOfId))
                    // dateTime is read as a long and passed to localDateTimeFromEpochSecond.
                    val _tmpDateTime =
                        TypeConverters.localDateTimeFromEpochSecond(_stmt.getLong(_cursorIndexOfDateTime))
                    val _tmpHabitId = ValidId(_stmt.getLong(_cursorIndexOfHabitId))
                    val _tmpVersionId = ValidId(_stmt.getLong(_cursorIndexOfVersionId))
                    // timeOfDay is decoded from a bit value and status from an integer code, and
                    // TypeConverters decides what each number maps to.
                    val _tmpTimeOfDay =
                        TypeConverters.timeOfDayFromBit(_stmt.getLong(_cursorIndexOfTimeOfDay))
                    val _tmpStatus =
                        TypeConverters.statusFromValue(_stmt.getLong(_cursorIndexOfStatus).toInt())
                    // streak, missed and actioned are longs narrowed with toInt, which keeps their
                    // low 32 bits.
                    val _tmpStreak = _stmt.getLong(_cursorIndexOfStreak).toInt()
                    val _tmpMissed = _stmt.getLong(_cursorIndexOfMissed).toInt()
                    val _tmpActioned = _stmt.getLong(_cursorIndexOfActioned).toInt()
                    // A NULL name or icon reaches its converter as null instead of being read with
                    // getText.
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfName)
                    }
                    val _tmpName = TypeConverters.stringToNonEmptyString(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_cursorIndexOfIcon)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfIcon)
                    }
                    val _tmpIcon = TypeConverters.stringToDrawableResId(_tmp_1)
                    val _tmpColor = Color(_stmt.getLong(_cursorIndexOfColor).toInt())
                    // deleted and the two goal flags below are integers, so any nonzero value
                    // reads as true.
                    val _tmpDeleted = _stmt.getLong(_cursorIndexOfDeleted).toInt() != 0
                    // repeat is an integer code, while repeatMask keeps its full long inside
                    // BitMask with no narrowing.
                    val _tmpRepeat =
                        TypeConverters.repeatFromValue(_stmt.getLong(_cursorIndexOfRepeat).toInt())
                    val _tmpRepeatMask = BitMask(_stmt.getLong(_cursorIndexOfRepeatMask))
                    val _tmpSortOrder_1 = _stmt.getLong(_cursorIndexOfSortOrder).toInt()
                    val _tmpWithUnitsGoal = _stmt.getLong(_cursorIndexOfWithUnitsGoal).toInt() != 0
                    // unitOfMeasurement and finiteType are read as ordinal numbers and mapped back
                    // through TypeConverters.
                    val _tmpUnitOfMeasurement =
                        TypeConverters.unitOfMeasurementFromOrdinal(_stmt.getLong(_cursorIndexOfUnitOfMeasurement).toInt())
                    // unitsGoal, unitsProgress and lastChange are narrowed to Int, while
                    // finiteGoal below stays a full long.
                    val _tmpUnitsGoal = _stmt.getLong(_cursorIndexOfUnitsGoal).toInt()
                    val _tmpUnitsProgress = _stmt.getLong(_cursorIndexOfUnitsProgress).toInt()
                    val _tmpLastChange = _stmt.getLong(_cursorIndexOfLastChange).toInt()
                    val _tmpWithFiniteGoal = _stmt.getLong(_cursorIndexOfWithFiniteGoal).toInt() != 0
                    val _tmpFiniteType =
                        TypeConverters.finiteGoalTypeFromOrdinal(_stmt.getLong(_cursorIndexOfFiniteType).toInt())
                    val _tmpFiniteGoal = _stmt.getLong(_cursorIndexOfFiniteGoal)
                    // Arguments follow HabitRecordView's constructor order, not the column order.
                    // status, streak, missed and actioned come before habitId and versionId, and
                    // timeOfDay comes after repeatMask. Swapping neighbours of the same type, such
                    // as the Int counts, would still compile but store values in the wrong fields.
                    _result = HabitRecordView(_tmpId, _tmpDateTime, _tmpStatus, _tmpStreak,
                        _tmpMissed, _tmpActioned, _tmpHabitId, _tmpVersionId, _tmpName, _tmpIcon,
                        _tmpColor, _tmpDeleted, _tmpRepeat, _tmpRepeatMask, _tmpTimeOfDay,
                        _tmpSortOrder_1, _tmpWithUnitsGoal, _tmpUnitOfMeasurement, _tmpUnitsGoal,
                        _tmpUnitsProgress, _tmpLastChange, _tmpWithFiniteGoal, _tmpFiniteType,
                        _tmpFiniteGoal)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> throw IllegalArgumentException("kind $kind: in RecordDetailsLoaderOtherParts.kt")
    }
}
