package mosaic

import app.codec6.MosaicUser
import oracle2.OracleSettingsLoader

/**
 * Stands in for the old Mosaic sign-in SDK (its auth client and preferences store, which the tree
 * declares nowhere): nobody is signed in to Mosaic here, so there are no tokens to move to Oracle.
 */
internal object MosaicAuthStandIn : OracleSettingsLoader.MosaicTokenSource {
    override suspend fun currentUser(): MosaicUser? = null

    override fun clear() {}
}
