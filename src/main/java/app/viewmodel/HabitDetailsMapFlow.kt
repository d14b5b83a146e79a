/*
 * Adapts an untyped flow into a flow of habit-details states by running each collection through
 * HabitDetailsMapCollector.
 */
package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HabitDetailsMapFlow(private val source: Flow<Any?>, private val viewModel: HabitDetailsViewModel) :
    Flow<HabitDetailsViewModel.HabitDetailsEvent>
{
    override suspend fun collect(collector: FlowCollector<HabitDetailsViewModel.HabitDetailsEvent>) {
        source.collect(HabitDetailsMapCollector(collector, viewModel))
    }
}
