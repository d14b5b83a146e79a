/*
 * Each collect subscribes to the source state flow anew and hands every state to a
 * HabitsLockListCollector, so collectors receive a freshly built item list per state.
 */
package app.viewmodel

import com.brivirel.productive.ui.screens.habitsLock.HabitCheckableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps HabitsLockState into List<HabitCheckableItem> presentation model.
 */
class HabitsLockListFlow(
    private val source: Flow<HabitsLockViewModel.HabitsLockState>,
    private val holder: HabitsLockViewModel
) : Flow<List<HabitCheckableItem>> {

    override suspend fun collect(collector: FlowCollector<List<HabitCheckableItem>>) {

        source.collect(
            HabitsLockListCollector(collector, holder)
        )
    }
}
