package app.experiments

/**
 * The audience condition of a local experiment, which decides whether a user takes part. Written
 * from its caller, LocalExperiment, which only holds a [Container].
 */
interface EventBasedCondition {
    /** The conditions of one experiment's audience, held together. */
    class Container
}
