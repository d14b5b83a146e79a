/*
 * Exposes the FlowAdapter as a Flow of UserInfo. Each collect call collects the adapter again
 * through a mapper that wraps the downstream collector. The mapper converts every OracleResponse
 * with toAccountState and forwards it, in the order the adapter emits.
 */
package app.billing

import app.billing.mapping.toAccountState
import app.menu.FlowAdapter
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class OracleResponseFlow(
    private val monopoly: FlowAdapter
) : Flow<UserInfo> {
    override suspend fun collect(downstream: FlowCollector<UserInfo>) {
        this.monopoly.collect(OracleResponseMapper(downstream))
    }

    private class OracleResponseMapper(
        private val downstream: FlowCollector<UserInfo>
    ) : FlowCollector<OracleResponse> {
        override suspend fun emit(value: OracleResponse) {
            downstream.emit(value.toAccountState())
        }
    }
}
