package app.legal3;

import kotlin.Unit;

import oracle.OracleResponseStore;

import com.brivirel.productive.legal.PrivacySettingsActivity;

import privacy.settings.ui.OnBackClickedContinuation;
import privacy.settings.ui.PrivacySettingsViewModel;

// Left out (on compile-excludes.txt): ids 0 and 1 of SettingsAction, the other parts of this R8-merged
// lambda group (the privacy settings' back click, whose activity `state` and OnBackClickedContinuation are
// declared nowhere, and the "Oracle" preferences of OracleResponseStore, declared nowhere). Lines kept as they were.
final class SettingsActionOtherParts {
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                PrivacySettingsActivity activity = (PrivacySettingsActivity) this.receiver;
                // The view model is taken from the activity's current state value at the moment of
                // the click.
                PrivacySettingsViewModel viewModel = (PrivacySettingsViewModel) activity.state.getValue();
                viewModel.executeTaskWhileLoading(new OnBackClickedContinuation(viewModel, null));
                return Unit.INSTANCE;
            case 1:
                return ((OracleResponseStore) this.receiver).context.getSharedPreferences("Oracle", 0);
        }
    }
}
