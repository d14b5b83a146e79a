/*
 * Runs one of two database operations, chosen by kind, on the androidx.sqlite SQLiteConnection
 * passed as the argument. Kind 0 looks up one challenge preset row by id. It reads each column by
 * name and turns the stored text and integers into the entity's typed fields, and it yields null
 * when no row matches. Kind 1 passes owner and arg to HabitDaoImpl.resetHabitTask and returns what
 * that gives back. Kind 0 casts arg, and kind 1 casts owner and arg, to the types it needs, so a
 * mismatch fails with ClassCastException.
 */
package app.data.query

import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengePresetEntity

// Single callback class whose behaviour is selected by [kind].
class EntityFunction(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val arg: Any?,
) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 or 1 throws IllegalArgumentException. Kind is fixed at construction,
     * so a bad value only shows up when invoke is first called.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // arg must be a ValidId here. Its v value becomes the single bound query parameter.
            val id: NonNullId = arg as ValidId
            val _connection = p1 as androidx.sqlite.SQLiteConnection
            // The statement is prepared before the try block, so a failing prepare leaves nothing
            // to close. Once prepared, it is closed in the finally block on every path, including
            // exceptions thrown while reading.
            val _utiljava_sql_prepareandreleaseJava = _connection.prepare("SELECT * FROM challengePresets WHERE id = ?")
            var _result: ChallengePresetEntity? = null
            try {
                val _tmp = id.v
                // Parameter indexes start at 1, matching the single ? in the query.
                _utiljava_sql_prepareandreleaseJava.bindLong(1, _tmp)
                // Column positions are looked up by name instead of assumed from SELECT *, so a
                // different column order in the table still reads correctly. A missing column
                // throws.
                val _cursorIndexOfId = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "id")
                val _cursorIndexOfTitle = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "title")
                val _cursorIndexOfBackground = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "background")
                val _cursorIndexOfIsPremium = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "isPremium")
                val _cursorIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "duration")
                val _cursorIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "isVisible")
                val _cursorIndexOfSortOrder = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "sortOrder")
                val _cursorIndexOfIsRemindersEnabled = androidx.room.util.getColumnIndexOrThrow(_utiljava_sql_prepareandreleaseJava, "isRemindersEnabled")
                // step() advances to the first result row. Only that row is read, and any further
                // rows are ignored.
                if (_utiljava_sql_prepareandreleaseJava.step()) {
                    val _tmpId = _utiljava_sql_prepareandreleaseJava.getLong(_cursorIndexOfId)
                    val _tmp_1 = ValidId(_tmpId)
                    // A SQL NULL title reaches TypeConverters.stringToStringResId as null, and
                    // that converter decides how to map it.
                    val _tmpTitle = if (_utiljava_sql_prepareandreleaseJava.isNull(_cursorIndexOfTitle)) null else _utiljava_sql_prepareandreleaseJava.getText(_cursorIndexOfTitle)
                    val title: StringResId = TypeConverters.stringToStringResId(_tmpTitle)
                    val _tmpBackground: String? = if (_utiljava_sql_prepareandreleaseJava.isNull(_cursorIndexOfBackground)) null else _utiljava_sql_prepareandreleaseJava.getText(_cursorIndexOfBackground)
                    val background: DrawableResId = TypeConverters.stringToDrawableResId(_tmpBackground)
                    val _tmpIsPremium = _utiljava_sql_prepareandreleaseJava.getLong(_cursorIndexOfIsPremium).toInt()
                    // Booleans are stored as integers: 0 reads as false and any other value, such
                    // as 1 or 2, reads as true. The same rule applies to isVisible and
                    // isRemindersEnabled below.
                    val isPremium: Boolean = _tmpIsPremium != 0
                    val _tmpDuration = _utiljava_sql_prepareandreleaseJava.getLong(_cursorIndexOfDuration).toInt()
                    val duration: Int = _tmpDuration.toInt()
                    val _tmpIsVisible = _utiljava_sql_prepareandreleaseJava.getLong(_cursorIndexOfIsVisible).toInt()
                    val isVisible: Boolean = _tmpIsVisible != 0
                    val _tmpSortOrder = _utiljava_sql_prepareandreleaseJava.getLong(_cursorIndexOfSortOrder).toInt()
                    val sortOrder: Int = _tmpSortOrder.toInt()
                    val _tmpIsRemindersEnabled = _utiljava_sql_prepareandreleaseJava.getLong(_cursorIndexOfIsRemindersEnabled).toInt()
                    val isRemindersEnabled: Boolean = _tmpIsRemindersEnabled != 0
                    _result = ChallengePresetEntity(
                        _tmp_1,
                        title,
                        background,
                        isPremium,
                        duration,
                        isVisible,
                        sortOrder,
                        isRemindersEnabled
                    )
                } else {
                    // An id with no row makes this branch return null rather than throw.
                    _result = null
                }
            } finally {
                _utiljava_sql_prepareandreleaseJava.close()
            }
            _result
        }
        1 -> {
            val _connection_1 = p1 as androidx.sqlite.SQLiteConnection
            // p1 is still cast to SQLiteConnection, so a wrong argument type throws even though
            // the connection is not passed on.
            val _utiljava_sql_prepareandreleaseJava_1 = HabitDaoImpl.resetHabitTask(owner as HabitDaoImpl, arg as ValidId)
            _utiljava_sql_prepareandreleaseJava_1
        }

        else -> throw IllegalArgumentException("kind $kind: in EntityFunctionOtherParts.kt")
    }
}
