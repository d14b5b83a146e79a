package app.config.strings

import kotlinx.coroutines.flow.FlowCollector

/**
 * Combiner that takes only boolean values and produces boolean value by simple criteria.
 * If at least one boolean is true combiner emits true. False otherwise.
 */
class AnyEnabledCombiner {
    /**
     * An empty list emits false, because any() finds no true element.
     */
    suspend fun combine(collector: FlowCollector<Boolean>, list: Array<Boolean>) {
        collector.emit(list.any { it })
    }
}
