/*
 * Lets an AvailableProducts collector receive OracleResponse values by converting each one with
 * toProductCatalog and forwarding the result downstream.
 */
package app.billing

import app.billing.mapping.toProductCatalog
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.FlowCollector

private class OracleResponseConverter(
    private val downstream: FlowCollector<AvailableProducts>
) : FlowCollector<OracleResponse> {
    override suspend fun emit(value: OracleResponse) {
        downstream.emit(value.toProductCatalog())
    }
}
