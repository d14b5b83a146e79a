package oracle2

import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import oracle.OracleResponseDataStoreImpl
import storage.EntityStore

/** The app's keys of the stored setup response's settings, read with the Moshi adapter. */
class OracleSettingsEntityStore(
    private val dataStore: OracleResponseDataStoreImpl,
    private val adapter: JsonAdapter<OracleSettingsEntity>,
) : EntityStore<OracleSettingsEntity> {
    override fun observe(): Flow<OracleSettingsEntity?> =
        dataStore.responseFlow().map { response ->
            response?.let { runCatching { adapter.fromJson(it.settings.toString()) }.getOrNull() }
        }
}
