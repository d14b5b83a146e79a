/*
 * Builds the regular habits list for the habits screen. observeItems maps the repository's ordered
 * habit views to RegularHabitItems and exposes them as LiveData. Each item is tagged with the
 * section for its time of day and tinted by its locked state. createTimeSection supplies the
 * header item for a time of day.
 */
package app.viewmodel

import android.app.Application
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.analytics2.CompositeHabitWriter
import app.data.challenge.ChallengeHolder
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.resources2.getDrawableId
import app.schedule.ui.TimeOfDayChecker
import app.strings2.SwipeItem
import arrow.core.Option
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.view.OrderedHabitView
import com.brivirel.productive.ui.screens.habits.ItemComparator
import com.brivirel.productive.ui.screens.habits.RegularHabitItem
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RegularHabitsViewModel(
    application: Application,
    timeOfDayChecker: TimeOfDayChecker,
    challengeHolder: ChallengeHolder,
    habitDataSource: HabitDataSource,
    habitStatsCounter: HabitStatsCounter,
    compositeHabitWriter: CompositeHabitWriter
) : HabitsViewModel<TimeOfDayHeaderItem>(
    application,
    timeOfDayChecker,
    challengeHolder,
    habitDataSource,
    habitStatsCounter,
    compositeHabitWriter,
) {

    override fun observeItems(): LiveData<List<SwipeItem>> {
        // The regular habits (every repeat but one-time) of the orderedHabits view.
        val itemsFlow = (categoryUseCase.repository.observeActiveHabitCount() as Flow<List<OrderedHabitView>>)
            .map { habits -> habits.toItems() }
        // With a 5000 ms timeout, asLiveData keeps collecting for five seconds after the last
        // observer leaves, so a quick configuration change does not restart the query.
        return itemsFlow.asLiveData(coroutineContext, 5000L)
    }

    private fun List<OrderedHabitView>.toItems(): List<SwipeItem> {
        // The enum's declaration order is the section order handed to buildTimeSection.
        val order = TimeOfDay.values()
            .toList()
        // The mapped items are finally sorted with ItemComparator(0), so the input order of habits
        // does not decide the display order.
        return map { habit ->
            val timeOfDay = habit.timeOfDay
            val timeSection = buildTimeSection(timeOfDay, order, false)

            // Locked habits are shown with a faded colour
            val color = if (habit.isLocked) {
                // An alpha of 51 out of 255 leaves about 20% opacity.
                ColorUtils.setAlphaComponent(habit.color.v, 51)
            } else {
                habit.color.v
            }
            val drawableColor = if (habit.isLocked) {
                getApplication<Application>().getColor(R.color.colorMonochrome3)
            } else {
                getApplication<Application>().getColor(R.color.colorMonochrome)
            }

            RegularHabitItem(
                habit.id.toString(),
                timeOfDay,
                habit.sortOrder,
                timeSection,
                habit.name.v,
                getApplication<Application>().getDrawableId(habit.icon),
                color,
                drawableColor
            )
        }.sortedWith(ItemComparator(0))
    }

    /**
     * This always returns Some, so every time section gets a header. Its id joins count and label,
     * for example 3 and "Morning" give "3_Morning", so the id changes when the count changes.
     */
    override fun createTimeSection(
        timeOfDay: TimeOfDay,
        count: Int,
        label: String,
        isExpanded: Boolean
    ): Option<TimeOfDayHeaderItem> =
        Some(
            TimeOfDayHeaderItem(
                "${count}_${label}",
                label,
                timeOfDay,
                true
            )
        )

}
