package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.prefs3.BaseCoroutineViewModel
import com.brivirel.productive.data.model.InvalidId
import app.habits.dates.LocalDateRange
import app.data.challenge.HabitStatsCounter
import app.time.startOfDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import kotlinx.coroutines.flow.transformLatest
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

class CalendarStateViewModel(
    application: Application,
    val repository: HabitStatsCounter,
    val habitId: InvalidId,
    val shared: Boolean,
    val calendarMode: CalendarMode
) : BaseCoroutineViewModel(application) {

    fun createDatesLiveData(): LiveData<StateModel> {

        // Read once when the LiveData is built, so the start date stays fixed even if the day
        // changes while it is observed.
        val start = LocalDate.now().startOfDay()

        // transformLatest cancels record collection for older stats when new stats arrive; a zero
        // timeout stops upstream as soon as no observer remains.
        return repository.statsDao.observeStats(start)
            .transformLatest(CalendarStateFlatMapCoroutine(this)::invoke)
            .let { StateModelFlow(it, this) }
            .asLiveData(coroutineContext, 0L)
    }
    data class StateModel(
        val firstDayOfWeek: DayOfWeek,
        val dates: LocalDateRange,
        val roundedDates: LocalDateRange
    )
}
