/*
 * Wraps unrelated bodies in one Function1 that holds a target, with kind choosing the body. Kind 0
 * reads every category row on the given SQLiteConnection and maps each row to a CategoryEntity.
 * Kind 3 treats the target as a ChallengeCompletionAwardFragment and the argument as a Uri, then
 * calls openUri with both. Any other kind throws IllegalArgumentException.
 */
package app.data.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.CategoryEntity
import android.net.Uri
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment

// `kind` selects which of the shared function bodies runs.
class DispatchFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return run {
                @Suppress("UNCHECKED_CAST") var p1 = p1 as SQLiteConnection
                run {
                // Higher sortOrder comes first, and ties go to the lower id. For example, rows (id
                // 7, order 2), (id 3, order 5) and (id 9, order 5) come out as 3, 9, 7.
                val _sql: String = "SELECT * FROM categories ORDER BY sortOrder DESC, id ASC"
                val _stmt: SQLiteStatement = p1.prepare(_sql)
                try {
                    // Column positions are looked up once before the loop. The lookup throws if
                    // the result set lacks a named column.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _cursorIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
                    val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                    val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                    val _result: MutableList<CategoryEntity> = ArrayList()
                    while (_stmt.step()) {
                        val _item: CategoryEntity
                        val _tmpId: ValidId
                        val _tmp: Long
                        _tmp = _stmt.getLong(_cursorIndexOfId)
                        _tmpId = ValidId(_tmp)
                        val _tmpTitle: StringResId
                        val _tmp_1: String?
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_cursorIndexOfTitle)
                        }
                        _tmpTitle = TypeConverters.stringToStringResId(_tmp_1)
                        val _tmpDescription: StringResId?
                        val _tmp_2: String?
                        if (_stmt.isNull(_cursorIndexOfDescription)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_cursorIndexOfDescription)
                        }
                        _tmpDescription = TypeConverters.stringToStringResId(_tmp_2)
                        val _tmpBackground: DrawableResId?
                        val _tmp_3: String?
                        if (_stmt.isNull(_cursorIndexOfBackground)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_cursorIndexOfBackground)
                        }
                        _tmpBackground = TypeConverters.stringToDrawableResId(_tmp_3)
                        val _tmpColor: Color
                        val _tmp_4: Int
                        // Color is read as a 64-bit value and narrowed with toInt before it is
                        // wrapped.
                        _tmp_4 = _stmt.getLong(_cursorIndexOfColor).toInt()
                        _tmpColor = Color(_tmp_4)
                        val _tmpSortOrder: Int
                        _tmpSortOrder = _stmt.getLong(_cursorIndexOfSortOrder).toInt()
                        _item = CategoryEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpBackground,_tmpColor,_tmpSortOrder)
                        _result.add(_item)
                    }
                    // The list is empty when the table has no rows.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            }
            3 -> return run {
                // This cast throws unless the function was built with the fragment as its target.
                val host = target as ChallengeCompletionAwardFragment
                val uri = p1 as Uri
                ChallengeCompletionAwardFragment.openUri(host, uri)
            }
            else -> throw IllegalArgumentException("kind $kind: in DispatchFunctionOtherParts.kt")
        }
    }
}
