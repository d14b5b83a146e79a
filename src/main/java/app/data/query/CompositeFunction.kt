/*
 * Wraps several small bodies in one Function1, with kind choosing the body. Kind 0 takes a
 * SQLiteConnection and returns a count of habits as an Int. Kind 3 returns withGoal of a
 * HabitVersionEntity, and kind 4 returns color of a HabitEntity. Every other kind, including 1 and
 * 2, casts the argument to NonEmptyString and returns its v.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.NonEmptyString

// `kind` selects which of the shared function bodies runs.
class CompositeFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return run {
                @Suppress("UNCHECKED_CAST") var p1 = p1 as SQLiteConnection
                run {
                // Counts habits that are not deleted and not alwaysFree, using only the latest
                // version of each, meaning the one with the highest endInclusive. A habit counts
                // when that version's repeat is not 3, or when it is 3 and doneCount plus
                // skippedCount differs from totalCount. Because of the inner joins, habits with no
                // statsView rows are left out.
                val _sql: String = "SELECT COUNT(*) FROM habits h " + 
                        "INNER JOIN (SELECT habitVersions.id, habitVersions.habitId, habitVersions.repeat, s.doneCount, s.skippedCount, s.totalCount FROM habitVersions " + 
                        "INNER JOIN (SELECT habitId, SUM(statsView.totalCount) AS totalCount, SUM(statsView.doneCount) AS doneCount, SUM(statsView.skippedCount) AS skippedCount FROM statsView GROUP BY habitId) s ON habitVersions.habitId = s.habitId " + 
                        "WHERE habitVersions.endInclusive = (SELECT MAX(hv2.endInclusive) FROM habitVersions hv2 WHERE hv2.habitId = habitVersions.habitId) ) hv ON h.id = hv.habitId " + 
                        "WHERE h.deleted = 0 AND h.alwaysFree = 0 AND ((hv.repeat = 3 AND hv.doneCount + hv.skippedCount != hv.totalCount) OR (hv.repeat != 3))"
                val _stmt: SQLiteStatement = p1.prepare(_sql)
                try {
                    val _result: Int
                    // COUNT(*) yields one row, so the 0 fallback applies only if step finds no
                    // row.
                    if (_stmt.step()) {
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            }
            3 -> return run {
                var p1 = p1 as HabitVersionEntity
                p1.withGoal
            }
            4 -> return run {
                var p1 = p1 as HabitEntity
                p1.color
            }
            else -> return run {
                var p1 = p1 as NonEmptyString
                p1.v
            }
        }
    }
}
