package app.experiments;

/**
 * Marker type for the possible values of an experiment.
 */
public interface ExperimentValue {

    /** The experiment's id, unique among the configured experiments; its segment is stored under it. */
    String getId();
}
