package app.experiments;

import app.lazy.Lazy;

/**
 * Configuration contract for experiments: the value count of each experiment
 * and the flow that provides experiment values.
 */
public interface ExperimentsConfig extends ExperimentsDataSource {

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
