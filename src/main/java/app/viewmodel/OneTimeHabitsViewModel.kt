/*
 * Supplies the one-time habit rows for the shared habits screen. The repository's habit flow is
 * mapped to sorted OneTimeTaskItem rows and exposed as LiveData, and this class builds no
 * time-of-day header items.
 */
package app.viewmodel

import android.app.Application
import app.analytics2.CompositeHabitWriter
import app.data.challenge.ChallengeHolder
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.habits.dates.DateLabelFormatter
import app.resources2.getDrawableId
import app.schedule.ui.TimeOfDayChecker
import app.strings2.SwipeItem
import arrow.core.None
import arrow.core.Option
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.view.OrderedHabitView
import com.brivirel.productive.ui.screens.habits.ItemComparator
import com.brivirel.productive.ui.screens.habits.OneTimeTaskItem
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class OneTimeHabitsViewModel(
    application: Application,
    timeOfDayChecker: TimeOfDayChecker,
    challengeHolder: ChallengeHolder,
    habitDataSource: HabitDataSource,
    habitStatsCounter: HabitStatsCounter,
    habitWriter: CompositeHabitWriter,
    private val dateLabelFormatter: DateLabelFormatter
) : HabitsViewModel<TimeOfDayHeaderItem>(application, timeOfDayChecker, challengeHolder, habitDataSource, habitStatsCounter, habitWriter) {

    /**
     * The repository flow is cast to lists of OrderedHabitView. Each habit becomes a row with its
     * id as text, its icon resolved from habit.icon through the application, and its one-time date
     * in medium format as the description. The rows are then sorted with ItemComparator(0). The
     * 5000 ms given to asLiveData keeps the upstream collection alive for five seconds after the
     * last observer leaves, so an observer that comes back quickly does not restart the flow.
     */
    override fun observeItems(): LiveData<List<SwipeItem>> = (categoryUseCase.repository.observeHabitCount() as Flow<List<OrderedHabitView>>)
        .map { habits -> habits.map { habit ->
            OneTimeTaskItem(
                id = habit.id.toString(),
                timeOfDay = habit.timeOfDay,
                index = habit.sortOrder,
                title = habit.name,
                iconRes = getApplication<Application>().getDrawableId(habit.icon),
                iconTint = habit.color.v,
                description = DateLabelFormatter.formatMedium(habit.oneTimeDate)
            )
        }.sortedWith(ItemComparator(0)) }
        .asLiveData(coroutineContext, 5000L)

    /**
     * Returns None for every time of day, so this override yields no TimeOfDayHeaderItem.
     */
    override fun createTimeSection(
        timeOfDay: TimeOfDay,
        resId: Int,
        iconName: String,
        showProgress: Boolean
    ): Option<TimeOfDayHeaderItem> = None
}
