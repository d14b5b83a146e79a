package collectors

import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Passes on the experiments of each setup response: its settings' "__experiments__", experiment
 * name to segment (none while no setup is stored).
 */
class DefaultCollector(private val downstream: FlowCollector<Map<String, Int>>) : FlowCollector<OracleResponse?> {
    override suspend fun emit(value: OracleResponse?) {
        val experiments = value?.settings?.optJSONObject("__experiments__") ?: JSONObject()
        downstream.emit(experiments.keys().asSequence().associateWith { experiments.getInt(it) })
    }
}
