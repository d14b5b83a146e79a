/*
 * Runs a query through the endpoint provider, suspends until it responds, and copies two of its
 * settings fields into a SettingsInfo.
 */
package app.support5

import app.oracle.OracleEndpointProvider
import collectionutils.CollectionUtils
import cursorutil.CursorUtil
import supportinfo.SettingsInfo

class SettingsFetcher(private val support: OracleEndpointProvider) {
    suspend fun fetch(): SettingsInfo {
        val query = CursorUtil.createFlowAdapter(support)
        val response = CollectionUtils.await(query)

        return SettingsInfo(
            featureExpirationFeatureFlags = response.settings.u,
            values = response.settings.t,
        )
    }
}
