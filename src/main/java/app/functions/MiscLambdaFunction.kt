/*
 * Applies one of five small conversions chosen by kind, such as a not-minus-one test on an Int, or
 * swapping any ReadResult for a fresh EmptyData.
 */
package app.functions

import com.brivirel.productive.data.model.CompositeHabit
import com.dormevan.concierge.domain.entities.Id
import datastore.ReadResult
import defaults.EmptyData

class MiscLambdaFunction(
    private val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as Int) != -1
        1 -> (input as CompositeHabit).pauses
        2 -> (input as Id).let { "${it.name}: ${it.value}" }

        // Gives true only for two or more elements.
        3 -> (input as List<*>).size > 1
        else -> {
            input as ReadResult
            EmptyData.create()
        }
    }
}
