package app.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.prefs3.BaseCoroutineViewModel
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.data.query.RoomQueryFunction
import app.habits.dates.LocalDateRange
import app.calendar.CalendarItem
import app.calendar.CalendarPagerItem
import app.calendar.StreakDecorator
import com.brivirel.productive.data.model.InvalidId
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import records.RecordDay
import java.util.TreeSet

class CalendarViewModel(
    application: Application,
    val habitRepository: HabitDataSource,
    val statusRepositoryRef: HabitStatsCounter,
    val habitId: InvalidId,
    val isNew: Boolean
) : BaseCoroutineViewModel(application) {
    val isEnabled = true
    val goalLive = MutableLiveData<Pair<LocalDateRange, LocalDateRange>>()
    /**
     * Recomputed through RoomQueryFunction each time goalLive gets a new value: the days of the
     * period with their statuses and their decorators (CalendarPeriodFlow, CalendarPeriodCollector).
     */
    @Suppress("UNCHECKED_CAST")
    val goalStateLive = goalLive.switchMap {
        RoomQueryFunction(4, this, application)(it) as LiveData<Pair<TreeSet<CalendarPagerItem>, TreeSet<StreakDecorator>>>
    }
    /**
     * Keyed by fill, so each fill's drawable is kept for the life of this view model.
     */
    val iconCache = hashMapOf<CalendarItem.ItemFill, Drawable>()

    /** The statistics calendar's month and its day decorators. */
    val shared: LiveData<Pair<LocalDateRange, List<StreakDecorator>>> = goalStateLive.map { Pair(goalLive.value!!.first, it.second.toList()) }

    /** The records calendar's loaded range (RecordsFragment: one week either side of a day). */
    private val rangeLive = MutableLiveData<LocalDateRange>()

    /**
     * The pages of the Today pager, one per day of the range, and the calendar's day decorators
     * (none yet).
     */
    val items: LiveData<Pair<TreeSet<RecordDay>, List<DayViewDecorator>>> = rangeLive.switchMap { range ->
        liveData(coroutineContext) {
            emit(Pair(range.mapTo(TreeSet()) { RecordDay(it) }, emptyList()))
        }
    }

    /** Publishes [range] only when it differs from the loaded one. */
    fun setRange(range: LocalDateRange) {
        if (rangeLive.value != range) {
            rangeLive.value = range
        }
    }

    fun setGoal(goal: LocalDateRange) {
        // Publish only when the first range actually changes
        val currGoal = goalLive.value
        // Both slots always hold the same range, so comparing the first one is enough.
        if (currGoal?.first != goal) {
            goalLive.value = Pair(goal, goal)
        }
    }
}
