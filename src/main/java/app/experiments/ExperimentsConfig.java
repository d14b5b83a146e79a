package app.experiments;

import app.lazy.Lazy;

/**
 * Configuration contract for experiments: the value count of each experiment
 * and the flow that provides experiment values.
 */
public interface ExperimentsConfig extends ExperimentsDataSource {

    /**
     * The segment of each active experiment, as it is assigned; null when there are no experiments.
     */
    default kotlinx.coroutines.flow.Flow<java.util.Map<ExperimentValue, Integer>> activeSegments() {
        return provider();
    }

    /**
     *  Lazy holder for the shared {@link ExperimentsConfig} instance.
     */
    final class ExperimentsConfigKey extends Lazy<ExperimentsConfig> {

        /**
         * Created once in the static initializer when the class loads, and every lookup shares
         * this instance.
         */
        public static final ExperimentsConfigKey INSTANCE;

        static {
            INSTANCE = new ExperimentsConfigKey();
        }

    }
}
