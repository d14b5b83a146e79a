package app.experiments;

import java.util.Map;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Provides the number of possible values of each experiment and a flow from which
 * experiment values can be produced.
 */
public interface ExperimentsDataSource {

    /**
     * Keyed by experiment. Each count is how many values that experiment can take.
     */
    public Map<ExperimentValue, Integer> valueCounts();

    public SharedFlow<Map<ExperimentValue, Integer>> provider();
}
