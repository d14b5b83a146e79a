package app.viewmodel

import android.app.Application
import app.habits.dates.DateLabelFormatter
import app.resources2.getDrawableId
import app.schedule.ui.TimeOfDayChecker
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.ui.screens.habits.ItemComparator
import com.brivirel.productive.ui.screens.habits.OneTimeTaskItem
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem
import kotlinx.coroutines.flow.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class OneTimeHabitsViewModel(
    application: Application,
    timeOfDayChecker: TimeOfDayChecker,
    habitsRepo: HabitsRepo,
    habitInfoProvider: HabitInfoProvider,
    prefs: Prefs,
    analyticsTracker: AnalyticsTracker,
    private val dateFormatter: DateLabelFormatter
) : HabitsViewModel<TimeOfDayHeaderItem>(application, timeOfDayChecker, habitsRepo, habitInfoProvider, prefs, analyticsTracker) {

    /**
     * Each query emission rebuilds and re-sorts the whole list with ItemComparator, so the order
     * never depends on query order.
     */
    override fun observeItems(): LiveData<List<HabitListItem>> = HabitQueries.oneTimeHabits()
        .toFlow()
        .map { habits -> habits.map { habit ->
            OneTimeTaskItem(
                id = habit.id.toString(),
                timeOfDay = habit.timeOfDay,
                sortOrder = habit.sortOrder,
                name = habit.name,
                icon = getDrawableId(context, habit.icon),
                color = habit.color.v,
                date = dateFormatter.formatMedium(habit.oneTimeDate)
            )
        }.sortedWith(ItemComparator()) }
        .asLiveData(coroutineContext, 5000L)

    /**
     * One-time items get no time-of-day section; every argument combination returns the same
     * value.
     */
    override fun createTimeSection(
        timeOfDay: TimeOfDay,
        resId: Int,
        iconName: String,
        showProgress: Boolean
    ) = w3.LoadLoading
}
