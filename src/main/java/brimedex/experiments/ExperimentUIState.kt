/*
 * Holds the values ExperimentRow reads; null state or isCompatible hides that line.
 */
package brimedex.experiments

import experiment.Experiment

data class ExperimentUIState(
    val name: String,
    val segment: Experiment.Segment?,
    val subtitle: String,
    val allSegments: List<Experiment.Segment>,
    val state: Experiment.State?,
    val isCompatible: Boolean?,
    val isFavourite: Boolean,
)
