/*
 * On every state the upstream emits, it rebuilds the whole list, not just changed rows, and passes
 * it to the downstream collector. Each habit is checked when its id is in selectedIds. It stays
 * checkable while checked or while fewer ids than the limit are selected. Colors and icons are
 * resolved through the holder's appContext.
 */
package app.viewmodel

import androidx.core.graphics.ColorUtils
import app.resources2.getDrawableId
import com.brivirel.productive.ui.screens.habitsLock.HabitCheckableItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the habits lock state to checkable items: unchecked habits are dimmed and can
 * only be checked while fewer habits than the limit are selected.
 */
class HabitsLockListCollector(
    private val collector: FlowCollector<List<HabitCheckableItem>>,
    private val holder: HabitsLockViewModel
) : FlowCollector<HabitsLockViewModel.HabitsLockState> {

    override suspend fun emit(value: HabitsLockViewModel.HabitsLockState) {

        val items = value.habits.map { habit ->
            val selectedIds = value.selectedIds
            val limit = value.limit

            val isChecked = selectedIds.contains(habit.id)
            // With a limit of 3 and 3 ids selected, selected rows stay checkable so they can be
            // cleared, but every other row is not.
            val isCheckable = isChecked || selectedIds.size < limit

            val backgroundColor = if (isChecked) {
                habit.color.v
            } else {
                ColorUtils.setAlphaComponent(habit.color.v, 51)
            }

            val titleColor = if (isChecked) {
                holder.appContext.getColor(2131099759)
            } else {
                holder.appContext.getColor(2131099762)
            }

            HabitCheckableItem(
                habit.id.toString(),
                habit.name,
                holder.appContext.getDrawableId(habit.icon),
                backgroundColor,
                titleColor,
                isChecked,
                isCheckable
            )
        }

        collector.emit(items)

    }
}
