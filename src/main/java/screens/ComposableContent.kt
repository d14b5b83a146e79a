package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.experiment.ExperimentRepository

/**
 * The debug menu's "Experiments (local)" screen: each local experiment with the segment it is in.
 * Written from its caller, ExperimentsMenuInitializer.
 */
class ComposableContent(private val repository: ExperimentRepository) {
    val sessionScreen: @Composable () -> Unit = {
        val segments = repository.provider().collectAsState(initial = emptyMap()).value
        Column {
            if (segments.isEmpty()) Text("No local experiments")
            for ((experiment, segment) in segments) Text("${experiment.id}: segment $segment")
        }
    }
}
