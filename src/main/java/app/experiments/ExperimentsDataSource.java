package app.experiments;

import java.util.Map;

import nh.X_2;

/**
 * Provides the number of possible values of each experiment and a flow from which
 * experiment values can be produced.
 */
public interface ExperimentsDataSource {

    /**
     * Keyed by experiment. Each count is how many values that experiment can take.
     */
    public Map<ExperimentKey, Integer> valueCounts();

    public X_2 provider();
}
