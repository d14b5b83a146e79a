/*
 * Switches on variant and handles two cases. Variant 0 reads every row of the habits table in id
 * order into HabitEntity objects, and variant 7 tests whether a Status is the very instance held
 * in target. Any other variant throws IllegalArgumentException. The statement opened in variant 0
 * is closed in a finally block whether reading finishes or throws.
 */
package app.data.query

import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import org.threeten.bp.LocalDateTime
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.Status

class HabitCallbackFunction(val target: Any?, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                p1 as SQLiteConnection
                target as HabitDaoImpl2
                // No rows are filtered here, so deleted and alwaysFree habits are included with
                // their flags as stored; ORDER BY id fixes the order of the returned list.
                val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM habits ORDER BY id")
                try {
                    // Indexes are looked up by name before the loop; a column missing from the
                    // table throws before any row is read.
                    val _cursorIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfPresetId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "presetId")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfIcon: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "icon")
                    val _cursorIndexOfColor: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "color")
                    val _cursorIndexOfCreatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "createdAt")
                    val _cursorIndexOfUpdatedAt: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _cursorIndexOfDeleted: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleted")
                    val _cursorIndexOfAlwaysFree: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "alwaysFree")
                    val _result: MutableList<HabitEntity> = mutableListOf<HabitEntity>()
                    // One pass is enough because no related rows are loaded: each row maps
                    // straight to one HabitEntity.
                    while (_stmt.step()) {
                        val _item: HabitEntity
                        val _tmpId: ValidId
                        val _tmp: Long = _stmt.getLong(_cursorIndexOfId)
                        _tmpId = ValidId(_tmp)
                        val _tmpPresetId: NonNullId
                        val _tmp_1: Long
                        _tmp_1 = _stmt.getLong(_cursorIndexOfPresetId)
                        _tmpPresetId = NonNullId.of(_tmp_1)
                        val _tmpName: NonEmptyString
                        val _value: String?
                        _value = if (_stmt.isNull(_cursorIndexOfName)) null else _stmt.getText(_cursorIndexOfName)
                        _tmpName = TypeConverters.stringToNonEmptyString(_value)
                        val _tmpIcon: DrawableResId?
                        val _value_1: String?
                        _value_1 = if (_stmt.isNull(_cursorIndexOfIcon)) null else _stmt.getText(_cursorIndexOfIcon)
                        _tmpIcon = TypeConverters.stringToDrawableResId(_value_1)
                        val _tmpColor: Int
                        // toInt keeps the low 32 bits of the stored long, so a value above
                        // Int.MAX_VALUE wraps to a negative color.
                        _tmpColor = _stmt.getLong(_cursorIndexOfColor).toInt()
                        val _tmpCreatedAt: LocalDateTime
                        val _tmp_2: Long
                        _tmp_2 = _stmt.getLong(_cursorIndexOfCreatedAt)
                        _tmpCreatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_2)
                        val _tmpUpdatedAt: LocalDateTime
                        val _tmp_3: Long
                        _tmp_3 = _stmt.getLong(_cursorIndexOfUpdatedAt)
                        _tmpUpdatedAt = TypeConverters.localDateTimeFromEpochSecond(_tmp_3)
                        val _tmpDeleted: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfDeleted).toInt()
                        // A stored 0 gives false; any non-zero value gives true.
                        _tmpDeleted = _tmp_4 != 0
                        val _tmpAlwaysFree: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_cursorIndexOfAlwaysFree).toInt()
                        _tmpAlwaysFree = _tmp_5 != 0
                        _item = HabitEntity(_tmpId, _tmpPresetId, _tmpName, _tmpIcon, Color(_tmpColor), _tmpCreatedAt, _tmpUpdatedAt, _tmpDeleted, _tmpAlwaysFree)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                p1 as Status
                // === compares references, so an equal but distinct Status instance yields false;
                // the Boolean is returned as Any?.
                p1 === target as Status
            }
            else -> throw IllegalArgumentException("variant $variant: in HabitCallbackFunctionOtherParts.kt")
        }
    }
}
