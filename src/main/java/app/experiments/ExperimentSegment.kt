package app.experiments

/**
 * One segment (variant) of a local experiment. Written from its caller, LocalExperiment, which
 * only lists them.
 */
class ExperimentSegment
