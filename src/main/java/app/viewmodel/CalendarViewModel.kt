package app.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseViewModel
import app.calendar.CalendarItem
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.data.query.RoomQueryFunction
import app.habits.dates.LocalDateRange
import com.brivirel.productive.data.model.InvalidId

class CalendarViewModel(
    application: Application,
    val habitRepository: HabitDataSource,
    val statusRepositoryRef: HabitStatsCounter,
    val habitId: InvalidId,
    val isNew: Boolean
) : BaseViewModel(application) {
    val isEnabled = true
    val goalLive = MutableLiveData<Pair<LocalDateRange, LocalDateRange>>()
    /**
     * Recomputed through RoomQueryFunction each time goalLive gets a new value.
     */
    val goalStateLive = Transformations.map(
        goalLive,
        RoomQueryFunction(4, this, application)
    )
    /**
     * Keyed by fill, so each fill's drawable is kept for the life of this view model.
     */
    val iconCache = hashMapOf<CalendarItem.ItemFill, Drawable>()

    fun setGoal(goal: LocalDateRange) {
        // Publish only when the first range actually changes
        val currGoal = goalLive.value
        // Both slots always hold the same range, so comparing the first one is enough.
        if (currGoal?.first != goal) {
            goalLive.value = Pair(goal, goal)
        }
    }
}
