/*
 * Replays ExperimentsScreen with a captured ExperimentRepository and AwardsRepository whenever it
 * is called with a Composer. The field names $observable and $settings hold those two repositories
 * respectively.
 */
package brimedex.experiments;

import core.Unit;

import functions.Function2;

import androidx.compose.runtime.Composer;

import experiment.ExperimentRepository;

import experiments.AwardsRepository;

import flags.BitMaskUtils;

public final class SettingsLambda implements Function2 {
    public final ExperimentRepository $observable;
    public final AwardsRepository $settings;

    public SettingsLambda(ExperimentRepository experimentRepository, AwardsRepository awardsRepository, int i) {
        this.$observable = experimentRepository;
        this.$settings = awardsRepository;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The changed mask comes only from the fixed value 1.
        int changed = BitMaskUtils.updateChangedFlags(1);
        ExperimentsScreenKt2.ExperimentsScreen(this.$observable, this.$settings, composer, changed);
        return Unit.INSTANCE;
    }
}
