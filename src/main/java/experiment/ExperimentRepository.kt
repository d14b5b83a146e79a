/*
 * Fetches experiments from the oracle service, merges in the locally stored segment index for each
 * one, and sends updated indices back. fetchExperiments waits for the first settings emission
 * before it sends the request, then maps each network experiment into the app model.
 * updateExperiments sends an index map with PUT to the same experiments path.
 */
package experiment

import app.crypto2.Result
import app.oracle.OracleService
import app.oracle.request.OracleRequest
import com.dormevan.experiments.network.OracleExperiment
import com.dormevan.oracle.models.OracleHttpRequestMethod
import coroutines.flow.awaitFirst
import experiment.model.Experiment
import oracle.OracleSettings
import oracle.flow.responses

internal class ExperimentRepository(
  val settings: OracleSettings,
  val client: OracleService
) {

  suspend fun fetchExperiments(useAll: Boolean): Result<List<Experiment>> {
    // Only the first emitted settings value is used, so later changes do not affect this call.
    val indices = settings.responses().awaitFirst().settings.experimentIndices

    val network: Result<List<OracleExperiment>> = when (useAll) {
      true -> client.request(OracleRequest("v2/secret/all-experiments", OracleHttpRequestMethod.GET))
      false -> client.request(OracleRequest("v2/secret/experiments", OracleHttpRequestMethod.GET))
    }

    // A failed request is returned unchanged.
    return when (network) {
      is Result.Failure -> network
      is Result.Success -> Result.Success(
        network.value.map { oracleExperiment ->
          val segmentIndex = indices[oracleExperiment.name]
          val segments = oracleExperiment.segments
          // With no stored index, -1 makes getOrNull yield null. An index past the end of the
          // list, such as 2 for two segments, still gives Segment(2, null).
          val activeSegmentName = segments.getOrNull(segmentIndex ?: -1)?.name
          Experiment(
            oracleExperiment.name,
            segmentIndex?.let { Experiment.Segment(it, activeSegmentName) },
            when (oracleExperiment.state) {
              // A missing state stays null, and each other state maps to the value of the same
              // name.
              null -> null
              OracleExperiment.State.DRAFT -> Experiment.State.DRAFT
              OracleExperiment.State.RUNNING -> Experiment.State.RUNNING
              OracleExperiment.State.OBSERVING -> Experiment.State.OBSERVING
              OracleExperiment.State.COMPLETED -> Experiment.State.COMPLETED
            },
            oracleExperiment.isCompatible,
            segments.mapIndexed { index, oracle ->
              Experiment.Segment(index, oracle.name)
            },
          )
        }
      )
    }
  }

  suspend fun updateExperiments(indices: Map<String, Int>): Result<Unit> {
    return client.request(
      OracleRequest(
        "v2/secret/experiments",
        OracleHttpRequestMethod.PUT,
        body = indices
      )
    )
  }
}
