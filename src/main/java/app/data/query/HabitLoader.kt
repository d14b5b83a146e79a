/*
 * Runs one job picked by kind, using the SQLiteConnection passed as p1. Kind 0 inserts the
 * ChallengeEntity in value through the owner DAO's challenge insert adapter. Kind 1 loads the
 * habits row whose id equals the ValidId in value into a HabitEntity. Every other kind throws
 * IllegalArgumentException. The kind 1 statement is closed in finally, even when a lookup or
 * conversion throws.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.HabitEntity

// One callback class serving several jobs, chosen by kind.
class HabitLoader(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val value: Any) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (owner as ChallengeDaoImpl).challengeInsertAdapter.insert((p1 as SQLiteConnection), (this.value as ChallengeEntity))
            // Nothing from the insert is read back, so this branch always returns null.
            null
        }
        1 -> {
            val _cursorIndexOfId: Int
            val _cursorIndexOfPresetId: Int
            val _cursorIndexOfName: Int
            val _cursorIndexOfIcon: Int
            val _cursorIndexOfColor: Int
            val _cursorIndexOfCreatedAt: Int
            val _cursorIndexOfUpdatedAt: Int
            val _cursorIndexOfDeleted: Int
            val _cursorIndexOfAlwaysFree: Int
            val _id = this.value as ValidId
            val _connection: SQLiteConnection = p1 as SQLiteConnection
            // In this branch owner must be a HabitDaoImpl2, or the cast throws ClassCastException.
            val converters = (owner as HabitDaoImpl2).converters
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM habits WHERE id = ?")
            try {
                // The id is bound into the single placeholder as the long returned by
                // validIdToLong.
                val _argId: Long = TypeConverters.validIdToLong(_id)
                val _argIndex = 1
                _stmt.bindLong(_argIndex, _argId)
                // All nine columns are resolved by name before stepping, so a table missing any of
                // them throws before a row is read.
                _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                _cursorIndexOfPresetId = getColumnIndexOrThrow(_stmt, "presetId")
                _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                _cursorIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                _cursorIndexOfColor = getColumnIndexOrThrow(_stmt, "color")
                _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                _cursorIndexOfDeleted = getColumnIndexOrThrow(_stmt, "deleted")
                _cursorIndexOfAlwaysFree = getColumnIndexOrThrow(_stmt, "alwaysFree")
                val _result: HabitEntity?
                if (_stmt.step()) {
                    val _tmpId = ValidId(_stmt.getLong(_cursorIndexOfId))
                    // presetId goes through NonNullId.of, not the ValidId constructor used for id.
                    val _tmpPresetId = NonNullId.of(_stmt.getLong(_cursorIndexOfPresetId))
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
                    // color is read as a long and narrowed with toInt, which keeps its low 32
                    // bits, before it is wrapped in Color.
                    val _tmpColor = Color(_stmt.getLong(_cursorIndexOfColor).toInt())
                    // createdAt and updatedAt are read as longs and passed to
                    // localDateTimeFromEpochSecond.
                    val _tmpCreatedAt =
                        TypeConverters.localDateTimeFromEpochSecond(_stmt.getLong(_cursorIndexOfCreatedAt))
                    val _tmpUpdatedAt =
                        TypeConverters.localDateTimeFromEpochSecond(_stmt.getLong(_cursorIndexOfUpdatedAt))
                    // deleted and alwaysFree are integer flags, so any nonzero value reads as
                    // true.
                    val _tmpDeleted = _stmt.getLong(_cursorIndexOfDeleted).toInt() != 0
                    val _tmpAlwaysFree = _stmt.getLong(_cursorIndexOfAlwaysFree).toInt() != 0
                    _result = HabitEntity(_tmpId, _tmpPresetId, _tmpName, _tmpIcon, _tmpColor,
                        _tmpCreatedAt, _tmpUpdatedAt, _tmpDeleted, _tmpAlwaysFree)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> throw IllegalArgumentException("kind $kind: in HabitLoaderOtherParts.kt")
    }
}
