/*
 * Supplies an empty migration list for any context, so DataStores run no migrations.
 */
package app.storage2

import android.content.Context

object ContextAction : (Context) -> List<Nothing> {
    override fun invoke(it: Context): List<Nothing> {
        return emptyList()
    }
}
