/*
 * Adapts a string collector by forwarding each emitted response's raw body, or null for null
 * values.
 */
package app.oracle.settings

import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.FlowCollector

class RawBodyCollector<T>(private val delegate: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.emit((value as OracleResponse?)?.raw)
    }
}
