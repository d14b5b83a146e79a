/*
 * Builds per-day statistics from statsView, summing counts for each dateTime at or before a given
 * LocalDateTime. For kind 0, invoke takes time as that cutoff, arg as the StatsDaoImpl and p0 as
 * the connection, and returns one DailyGlobalStats per dateTime in ascending order. Any other kind
 * throws IllegalArgumentException.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import com.brivirel.productive.data.model.DailyGlobalStats
import com.brivirel.productive.data.model.DailyStats
import org.threeten.bp.LocalDateTime
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor

class StatsQueryFunction(
    @JvmField val arg: Any?,
    @JvmField val time: DefaultInterfaceTemporalAccessor?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                val todayDateTime = this.time as LocalDateTime
                val db = p0 as SQLiteConnection
                val statsDaoImpl = this.arg as StatsDaoImpl
                val converters = statsDaoImpl.converters

                // Grouping by s.dateTime makes MIN(s.dateTime) equal to that group's dateTime, so
                // startDayTime and dateTime hold the same value on every row. The bound cutoff is
                // inclusive.
                val _cursor: androidx.sqlite.SQLiteStatement = db.prepare("SELECT MIN(s.dateTime) as startDayTime, dateTime, SUM(s.totalCount) as totalCount, SUM(s.doneCount) as doneCount, SUM(s.skippedCount) as skippedCount, SUM(s.pausedCount) as pausedCount, SUM(s.inProgressCount) as inProgressCount FROM statsView s WHERE s.dateTime <= ? GROUP BY s.dateTime ORDER BY s.dateTime")
                try {
                    val _argIndex: Int = 1
                    _cursor.bindLong(
                        _argIndex,
                        TypeConverters.fromLocalDateTime(todayDateTime)
                    )
                    val _result: ArrayList<DailyStats> = ArrayList<DailyStats>()
                    while (_cursor.step()) {
                        val _item: DailyStats
                        val _tmpStartDayTime: LocalDateTime?
                        _tmpStartDayTime = TypeConverters.toLocalDateTime(_cursor.getLong(0))
                        _item = DailyGlobalStats(_tmpStartDayTime)
                        _item.dateTime = TypeConverters.toLocalDateTime(_cursor.getLong(1))
                        // Sums come back as Long and are cut to Int, so totals above Int.MAX_VALUE
                        // would wrap.
                        _item.totalCount = _cursor.getLong(2).toInt()
                        _item.doneCount = _cursor.getLong(3).toInt()
                        _item.skippedCount = _cursor.getLong(4).toInt()
                        _item.pausedCount = _cursor.getLong(5).toInt()
                        _item.inProgressCount = _cursor.getLong(6).toInt()
                        _result.add(_item)
                    }
                    // No rows at or before the cutoff gives an empty list.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            else -> throw IllegalArgumentException("kind $kind: in StatsQueryFunctionOtherParts.kt")
        }
    }
}
