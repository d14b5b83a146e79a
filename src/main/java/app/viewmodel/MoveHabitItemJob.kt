package app.viewmodel

import app.ids.IdentifiedItem
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.habits.HabitItem
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem

class MoveHabitItemJob(
    private val items: List<IdentifiedItem<*>>,
    private val listState: HabitsViewModel<TimeOfDayHeaderItem>
) {

    suspend fun run() {
        items.map {
            IdentifiedMapper().map(it)
        }.flatMap { it }.map {
            // Every mapped item must be a HabitItem; anything else throws ClassCastException.
            it as HabitItem
        }.forEach { item ->
            val habit = when (val found = ValidId.of(item.id).flatMap { listState.findHabit(it) }) {
                is None -> return@forEach
                is Some -> found.t
            }
            // The position is looked up in the original items list.
            val index = items.indexOf(item)

            listState.habitRepository.updatePauses(habit.id, item.timeOfDay, index)
        }

        // Logged once per reorder, even when every item was skipped.
        listState.analytics.trackNote(name = "Reorder")
    }
}
