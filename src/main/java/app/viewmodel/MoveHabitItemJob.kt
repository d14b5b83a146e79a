/*
 * For each HabitItem with a convertible ValidId, passes its time of day and list position to
 * setReminderCount, then tracks one "Reorder" note.
 */
package app.viewmodel

import app.ids.IdentifiedItem
import arrow.core.getOrElse
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.habits.HabitItem

class MoveHabitItemJob(
    private val items: List<IdentifiedItem<*>>,
    private val listState: HabitsViewModel<*>
) {

    suspend fun run() {
        items.filterIsInstance<HabitItem>().forEach { item ->
            val habitId = ValidId.of(item.id).getOrElse { return@forEach }
            // The index is within the full mixed list, so non-habit items count too.
            val index = items.indexOf(item)

            listState.habitUseCase.challenge.setReminderCount(habitId, item.timeOfDay, index)
        }

        listState.tracker.trackNote("Reorder")
    }
}
