/*
 * Casts each value to OracleResponse, parses its raw body into a string map and emits that map
 * downstream; a null rawBody throws.
 */
package app.evsatia

import app.flow.parseStringMap
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.FlowCollector

class RawBodyCollector<T>(private val collector: FlowCollector<Map<String, String>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val rawBody = (value as OracleResponse).rawBody!!
        collector.emit(value = rawBody.parseStringMap())
    }
}
