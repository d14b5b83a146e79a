/*
 * Collects each composite habit and sends upstream the habit details built from it, paired with
 * the challenge observed by the args' challenge id when that id is valid.
 */
package app.viewmodel

import com.brivirel.productive.data.model.CompositeHabit
import kotlinx.coroutines.flow.FlowCollector

class HabitDetailsFlowMapper<T>(
    val upstream: FlowCollector<Any?>,
    val viewModel: HabitDetailsViewModel
) : FlowCollector<CompositeHabit> {

    override suspend fun emit(value: CompositeHabit) {
        val habit = value
        with(viewModel) {
            return upstream.emit(
                buildHabitDetails(
                    habit,
                    args.challengeId.toValidIdOrNone().flatMap {
                        challengeRepository.observeById(it)
                    }
                )
            )
        }
    }
}
