/*
 * Unwraps each Result to its value, or to null through getOrNull, and forwards it to the delegate
 * collector.
 */
package app.settings

import app.crypto2.Result
import app.crypto2.getOrNull
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteSettingsMapCollector<T>(
    private val delegate: FlowCollector<T?>
) : FlowCollector<Result<*, T>> {

    override suspend fun emit(value: Result<*, T>) {
        return delegate.emit(value.getOrNull())
    }

}
