/*
 * Runs one of two operations chosen by selector. Selector 0 treats p1 as a SQLiteConnection and
 * loads every habit whose deleted flag is 0, ordered by id, into HabitEntity objects. Selector 3
 * treats p1 as a DayOfWeek and returns its narrow name in the default locale. The query branch
 * resolves column indexes by name, converts each row through TypeConverters and model
 * constructors, and closes the statement in finally. Any other selector throws
 * IllegalArgumentException.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import org.threeten.bp.LocalDateTime
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

class HabitLambda(
    val receiver: Any,
    val selector: Int,
    ) : Function1<Any?,Any?>{

    /**
     * The return type depends on the branch, a MutableList of HabitEntity for 0 and a String for
     * 3, so a caller must know which selector it built the instance with.
     */
    override fun invoke(p1: Any?): Any? {
        when(selector){
            0 -> {
                val sQLiteDatabase = p1 as SQLiteConnection;
                val _statement = sQLiteDatabase.prepare("SELECT * FROM habits WHERE deleted = ? ORDER BY id")
                // The single placeholder at position 1 is bound to 0L, so rows with deleted set
                // are left out; the deleted column is still read below and is false for every
                // returned row.
                val _argIndex = 1;                _statement.bindLong(_argIndex, 0L);                val _result = mutableListOf<HabitEntity>()
                        try {
                            // Each index is looked up once before the loop; a missing column
                            // throws, and finally still closes the statement.
                            val _cursorIndexOfId = getColumnIndexOrThrow(_statement, "id")
                            val _cursorIndexOfPresetId = getColumnIndexOrThrow(_statement, "presetId")
                            val _cursorIndexOfName = getColumnIndexOrThrow(_statement, "name")
                            val _cursorIndexOfIcon = getColumnIndexOrThrow(_statement, "icon")
                            val _cursorIndexOfColor = getColumnIndexOrThrow(_statement, "color")
                            val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_statement, "createdAt")
                            val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_statement, "updatedAt")
                            val _cursorIndexOfDeleted = getColumnIndexOrThrow(_statement, "deleted")
                            val _cursorIndexOfAlwaysFree = getColumnIndexOrThrow(_statement, "alwaysFree")
                            while (_statement.step()) {
                                val _tmpId: ValidId
                                val _tmp: Long
                                _tmp = _statement.getLong(_cursorIndexOfId)
                                _tmpId = com.brivirel.productive.data.model.ValidId(_tmp)
                                val _tmpPresetId: NonNullId
                                val _tmp_1: Long
                                _tmp_1 = _statement.getLong(_cursorIndexOfPresetId)
                                // presetId goes through NonNullId.of, while id above is wrapped
                                // directly by ValidId.
                                _tmpPresetId = com.brivirel.productive.data.model.NonNullId.Companion.of(_tmp_1)
                                // The name text is read only when the column is not NULL; the
                                // possibly null string is passed to stringToNonEmptyString, which
                                // decides how an absent name is handled.
                                val _tmpName: NonEmptyString
                                val _tmp_2: String?
                                if (_statement.isNull(_cursorIndexOfName)) {
                                    _tmp_2 = null
                                } else {
                                    _tmp_2 = _statement.getText(_cursorIndexOfName)
                                }
                                _tmpName = app.db.schema.TypeConverters.stringToNonEmptyString(_tmp_2)
                                val _tmpIcon: DrawableResId
                                val _tmp_3: String?
                                if (_statement.isNull(_cursorIndexOfIcon)) {
                                    _tmp_3 = null
                                } else {
                                    _tmp_3 = _statement.getText(_cursorIndexOfIcon)
                                }
                                _tmpIcon = app.db.schema.TypeConverters.stringToDrawableResId(_tmp_3)
                                val _tmpColor: Color
                                val _tmp_4: Int
                                _tmp_4 = _statement.getLong(_cursorIndexOfColor).toInt()
                                // color is read as a long and narrowed to Int before being wrapped
                                // in Color.
                                _tmpColor = com.brivirel.productive.data.model.Color(_tmp_4)
                                val _tmpCreatedAt: LocalDateTime
                                val _tmp_5: Long
                                _tmp_5 = _statement.getLong(_cursorIndexOfCreatedAt)
                                // Both timestamps are read as longs and converted by the same
                                // localDateTimeFromEpochSecond, so createdAt and updatedAt follow
                                // the same conversion rules.
                                _tmpCreatedAt = app.db.schema.TypeConverters.localDateTimeFromEpochSecond(_tmp_5)
                                val _tmpUpdatedAt: LocalDateTime
                                val _tmp_6: Long
                                _tmp_6 = _statement.getLong(_cursorIndexOfUpdatedAt)
                                _tmpUpdatedAt = app.db.schema.TypeConverters.localDateTimeFromEpochSecond(_tmp_6)
                                val _tmpDeleted: Boolean
                                val _tmp_7: Int
                                _tmp_7 = _statement.getLong(_cursorIndexOfDeleted).toInt()
                                // Flags follow the SQLite integer convention: 0 is false, any
                                // other value true.
                                _tmpDeleted = _tmp_7 != 0
                                val _tmpAlwaysFree: Boolean
                                val _tmp_8: Int
                                _tmp_8 = _statement.getLong(_cursorIndexOfAlwaysFree).toInt()
                                _tmpAlwaysFree = _tmp_8 != 0
                                _result.add(HabitEntity(_tmpId,_tmpPresetId,_tmpName,_tmpIcon,_tmpColor,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeleted,_tmpAlwaysFree))
                            }
                        } finally {
                            _statement.close()
                        }
                return _result;
            }            
            3 -> {
                val dayOfWeek = p1 as DayOfWeek;
                // NARROW gives the shortest form, for example "M" for MONDAY under an English
                // locale; the text follows Locale.getDefault at call time, so it changes with the
                // device locale.
                return dayOfWeek.getDisplayName(
                    TextStyle.NARROW, Locale.getDefault(),
                );            
            }
            else -> throw IllegalArgumentException("selector $selector: in HabitLambdaOtherParts.kt")
        }
    }
}
