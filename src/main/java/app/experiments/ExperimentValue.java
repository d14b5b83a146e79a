package app.experiments;

/**
 * Marker type for the possible values of an experiment.
 */
public interface ExperimentValue<T> {
}
