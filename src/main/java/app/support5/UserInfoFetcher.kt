/*
 * Runs a query through the endpoint provider, suspends until it responds, and maps its user
 * section into a UserInfo. Two lists are projected element by element, and bundle ids are taken
 * from a map's keys.
 */
package app.support5

import app.oracle.OracleEndpointProvider
import collectionutils.CollectionUtils
import cursorutil.CursorUtil
import supportinfo.UserInfo

class UserInfoFetcher(private val support: OracleEndpointProvider) {
    suspend fun fetch(): UserInfo {
        val query = CursorUtil.createFlowAdapter(support)
        val response = CollectionUtils.await(query)

        return UserInfo(
            subscriptions = response.me.h.map { it.a },
            payments = response.me.f,
            participatingAppIds = response.me.g.map { it.c },
            unlockedBundleIds = response.me.e.keys.toList(),
        )
    }
}
