package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.prefs3.BaseCoroutineViewModel
import com.brivirel.productive.data.model.InvalidId
import app.habits.dates.LocalDateRange
import app.data.challenge.HabitStatsCounter
import com.prolificinteractive.materialcalendarview.CalendarMode
import kotlinx.coroutines.flow.flow
import org.threeten.bp.DayOfWeek

class CalendarStateViewModel(
    application: Application,
    val repository: HabitStatsCounter,
    val habitId: InvalidId,
    val shared: Boolean,
    val calendarMode: CalendarMode
) : BaseCoroutineViewModel(application) {

    fun createDatesLiveData(): LiveData<StateModel> {
        // The dates of the habit's records (all records without a habit) as one range; a zero
        // timeout stops upstream as soon as no observer remains.
        return flow { CalendarStateFlatMapCoroutine(this@CalendarStateViewModel)(this) }
            .let { CalendarStateFlow(it, this) }
            .asLiveData(coroutineContext, 0L)
    }

    /** The calendar's state: the week start and the range of dates it shows. */
    fun state(): LiveData<StateModel> = createDatesLiveData()
    data class StateModel(
        val firstDayOfWeek: DayOfWeek,
        val dates: LocalDateRange,
        val roundedDates: LocalDateRange
    )
}
