/*
 * Runs a query through the endpoint provider, suspends until it responds, and returns one string
 * field of its settings.
 */
package app.support5

import app.oracle.OracleEndpointProvider
import collectionutils.CollectionUtils
import cursorutil.CursorUtil

class SettingsValueFetcher(private val support: OracleEndpointProvider) {
    suspend fun fetch(): String {
        val query = CursorUtil.createFlowAdapter(support)
        val response = CollectionUtils.await(query)

        return response.settings.l
    }
}
