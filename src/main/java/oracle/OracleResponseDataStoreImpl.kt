package oracle

import android.content.Context
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the last setup response: in memory for the flows and in the "oracle_setup" preferences, so
 * the next start has the stored settings before the network answers.
 */
class OracleResponseDataStoreImpl(context: Context) {
    private val preferences = context.getSharedPreferences("oracle_setup", Context.MODE_PRIVATE)

    private val response = MutableStateFlow(preferences.getString(KEY_RESPONSE, null)?.let(::OracleResponse))

    fun responseFlow(): StateFlow<OracleResponse?> = response.asStateFlow()

    fun storeResponse(value: OracleResponse, appVersionCode: Int?) {
        preferences.edit()
            .putString(KEY_RESPONSE, value.raw)
            .putLong(KEY_STORED_AT, System.currentTimeMillis())
            .apply()
        response.value = value
    }

    /** Milliseconds since the stored response was written, null when none is stored. */
    fun timeSinceLastStored(): Long? =
        preferences.getLong(KEY_STORED_AT, -1L).takeIf { it >= 0 }?.let { System.currentTimeMillis() - it }

    private companion object {
        const val KEY_RESPONSE = "setup_response"
        const val KEY_STORED_AT = "setup_stored_at"
    }
}
