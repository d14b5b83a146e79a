package app.data.query

import android.app.Application
import androidx.lifecycle.asLiveData
import app.data.challenge.HabitStatsCounter
import app.db.schema.TypeConverters
import app.habits.dates.LocalDateRange
import app.viewmodel.CalendarPeriodFlow
import app.viewmodel.FlowAdapter
import app.viewmodel.HabitUnitsGoalViewModel
import app.viewmodel.StatsSuspendLambda
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.collection.LongSparseArray
import flowutil.CollectionUtils
import datetime.DateTimeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.ChallengeWithReminders
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.GlobalStats
import com.brivirel.productive.data.model.PresetWithUnits
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.data.model.entity.PresetEntity
import com.brivirel.productive.data.model.entity.PresetUnitEntity
import com.brivirel.productive.data.model.view.ChallengeReminderView
import com.brivirel.productive.data.model.view.ChallengeRemindersView
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Split from RoomQueryFunction: the branches (1, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class RoomQueryFunctionOtherParts(val variant: Int, val target: Any?, val argument: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The else branch handles every variant other than 0 to 3, not just one value.
        return when (variant) {
            1 -> {
                argument as ReminderType
                p1 as SQLiteConnection
                target as GeneralReminderDaoImpl
                // The type column stores the enum ordinal. Reordering ReminderType constants
                // changes which stored rows each constant matches.
                val _stmt_1: SQLiteStatement = p1.prepare("SELECT * FROM generalReminders WHERE type = ?")
                val _result_1: GeneralReminderEntity?
                try {
                    var _argIndex_1 = 1
                    // For example, the third declared constant binds as 2.
                    val _tmp_9: Long = argument.ordinal.toLong()
                    _stmt_1.bindLong(_argIndex_1, _tmp_9)
                    val _cursorIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "type")
                    val _cursorIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "name")
                    val _cursorIndexOfTime: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "time")
                    val _cursorIndexOfEnabled: Int = androidx.room.util.getColumnIndexOrThrow(_stmt_1, "enabled")
                    // Only the first matching row is mapped. The result is null when there is no
                    // row.
                    _result_1 = if (_stmt_1.step()) {
                        val _tmpType: ReminderType
                        _tmpType = TypeConverters.reminderTypeFromOrdinal(_stmt_1.getLong(_cursorIndexOfType).toInt())
                        val _tmpName: StringResId
                        val _value: String?
                        _value = if (_stmt_1.isNull(_cursorIndexOfName)) null else _stmt_1.getString(_cursorIndexOfName)
                        _tmpName = TypeConverters.stringToStringResId(_value)
                        val _tmpTime: LocalTime
                        // Time is stored as seconds since midnight. For example, 3600 reads back
                        // as 01:00 and 45000 as 12:30.
                        _tmpTime = TypeConverters.localTimeFromSecondOfDay(_stmt_1.getLong(_cursorIndexOfTime).toInt())
                        val _tmpEnabled: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt_1.getLong(_cursorIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp_10 != 0
                        GeneralReminderEntity(_tmpType, _tmpName, _tmpTime, _tmpEnabled)
                    } else {
                        null
                    }
                } finally {
                    _stmt_1.close()
                }
                _result_1
            }
            else -> {
                // p1 must be a Pair whose second element is a LocalDateRange, and argument must be
                // the Application passed on to CalendarPeriodFlow.
                p1 as Pair<*, *>
                target as HabitUnitsGoalViewModel
                val _tmp_17: Flow<*>
                val _tmpHabitId = target.habitId
                // A habitId that is not a ValidId falls through to the statistics for all habits.
                if (_tmpHabitId is ValidId) {
                    // A new habit takes its flow from StatsSuspendLambda instead of statsDao.
                    if (target.isNew) {
                        _tmp_17 = flow(StatsSuspendLambda(p1, null))
                    } else {
                        val _tmpStatusRepository: HabitStatsCounter = target.statusRepository
                        val _tmp_20: LocalDateRange = p1.second as LocalDateRange
                        // Widens the date range to whole days, from the start of the first day to
                        // the end of the inclusive last day.
                        val _tmp_21: LocalDateTime = DateTimeUtils.startOfDay(_tmp_20.start)
                        val _tmp_22: LocalDateTime = DateTimeUtils.endOfDay(_tmp_20.endInclusive)
                        _tmp_17 = _tmpStatusRepository.statsDao.observeDailyHabitStatsRange(_tmpHabitId, _tmp_21, _tmp_22)
                    }
                } else {
                    val _tmpStatusRepository_1: HabitStatsCounter = target.statusRepository
                    val _tmp_23: LocalDateRange = p1.second as LocalDateRange
                    val _tmp_24: LocalDateTime = DateTimeUtils.startOfDay(_tmp_23.start)
                    val _tmp_25: LocalDateTime = DateTimeUtils.endOfDay(_tmp_23.endInclusive)
                    _tmp_17 = _tmpStatusRepository_1.statsDao.observeGlobalStatsRange(_tmp_24, _tmp_25)
                }
                // Debouncing by 150 ms collapses bursts of emissions into one. With a 0 ms
                // timeout, asLiveData cancels upstream collection as soon as the LiveData has no
                // active observers.
                FlowAdapter(CalendarPeriodFlow(CollectionUtils.debounce(_tmp_17, 150L), target, argument as Application, p1), 0).asLiveData(target.coroutineContext, 0L)
            }
        }
    }
}
