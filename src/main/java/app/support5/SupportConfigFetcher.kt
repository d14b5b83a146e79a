/*
 * Runs a query through the endpoint provider, suspends until it responds, and builds a
 * SupportConfig from two settings fields. The second field is wrapped in a one-element tag list.
 */
package app.support5

import app.oracle.OracleEndpointProvider
import collectionutils.CollectionUtils
import cursorutil.CursorUtil
import supportinfo.SupportConfig

class SupportConfigFetcher(private val support: OracleEndpointProvider) {
    suspend fun fetch(): SupportConfig {
        val query = CursorUtil.createFlowAdapter(support)
        val response = CollectionUtils.await(query)

        return SupportConfig(
            unsupportedIfBeforeVersion = response.settings.j,
            tags = listOf(response.settings.k),
        )
    }
}
