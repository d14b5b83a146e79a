/*
 * Gives a segment to each experiment that is running or already persisted, reusing persisted
 * segments and resolving new ones by device id. It saves the map only if it changed, then proposes
 * and applies variant overrides.
 */
package app.experiment

import app.experiments.LocalExperiment

suspend fun ExperimentRepository.syncExperiments(experiments: List<LocalExperiment>, merged: Map<LocalExperiment, Int>) {

    val persisted = retrieveSegments()

    val segments = experiments.filter { experiment ->
        experiment.state == LocalExperiment.State.RUNNING || experiment in persisted
    }.associateWith {
        if (it in persisted) persisted.getValue(it) else deviceIdProvider.resolveId(it)
    }

    // Persist only when the segment map changed.
    if (segments != persisted) {
        applySegments(segments)
    }

    // Where a key is in both maps, the segment from merged wins.
    proposition.propose(segments + merged)
    overrides.apply(
        (segments + merged).map { (experiment, segment) ->
            experiment.variants.getValue(segment)
        }.associate { it.key to it.value }
    )
}
