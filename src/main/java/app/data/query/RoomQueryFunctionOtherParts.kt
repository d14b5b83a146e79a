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
 * Split from RoomQueryFunction: the branches (else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class RoomQueryFunctionOtherParts(val variant: Int, val target: Any?, val argument: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The else branch handles every variant other than 0 to 3, not just one value.
        return when (variant) {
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
