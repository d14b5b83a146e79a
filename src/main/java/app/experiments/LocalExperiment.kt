/*
 * Holds one experiment's id, running or observing status, audience condition, segments and an
 * ephemeral flag that defaults to false.
 */
package app.experiments

data class LocalExperiment(
    val id: String,
    val status: ExperimentStatus,
    val audienceCondition: EventBasedCondition.Container,
    val segments: List<ExperimentSegment>,
    val ephemeral: Boolean = false
) {
    public enum class ExperimentStatus {
        RUNNING,
        OBSERVING
    }
}
