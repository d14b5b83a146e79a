/*
 * Defines the two one-shot outcomes of forcing experiment segments.
 */
package brimedex.experiments

sealed interface ExperimentsEvent {
    object ForceSegmentsSucceeded : ExperimentsEvent
    data class ForceSegmentsFailed(val error: String) : ExperimentsEvent
}
