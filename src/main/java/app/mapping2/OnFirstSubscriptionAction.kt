/*
 * Runs the action on the collector only while the shared flag is true, and clears the flag first,
 * so later calls do nothing.
 */
package app.mapping2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class OnFirstSubscriptionAction(
    private val flag: Ref.BooleanRef,
    private val action: suspend (FlowCollector<Any?>) -> Unit,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        if (flag.element) {
            flag.element = false
            action(collector)
        }
    }
}
