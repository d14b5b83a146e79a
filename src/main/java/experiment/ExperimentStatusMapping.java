package experiment;

import com.dormevan.experiments.network.OracleExperiment;

public final class ExperimentStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by Status ordinal. Values 1 to 4 are switch cases and 0 means unmapped.
        int[] mapping = new int[OracleExperiment.ExperimentState.values().length];
        try {
            // A constant missing at run time leaves 0 instead of failing class setup.
            mapping[OracleExperiment.ExperimentState.DRAFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[OracleExperiment.ExperimentState.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[OracleExperiment.ExperimentState.OBSERVING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[OracleExperiment.ExperimentState.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
