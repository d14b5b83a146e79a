package app.legal3;

import kotlin.Unit;

import android.app.AlarmManager;

import app.data.challenge.DeferredAction;
import app.paywall2.PaywallActivity;
import app.resource.ResourceProvider;

import com.brivirel.productive.legal.PrivacySettingsActivity;
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity;
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment;

import privacy.settings.ui.PrivacySettingsViewModel;
import privacy.settings.ui.SaveClickedContinuation;

// Left out (on compile-excludes.txt): ids 0 to 2 and 4 of SubscriptionAction, the other parts of this R8-merged
// lambda group (the privacy settings' save click, ResourceProvider's alarm manager, the create screen's
// permissions params and the web paywall's view model factory: their activity `state`, ResourceProvider,
// createPermissionsHandlerParams, COMPOSE_KEY and DeferredAction are declared nowhere or left out). Lines kept as they were.
final class SubscriptionActionOtherParts {
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                PrivacySettingsActivity activity = (PrivacySettingsActivity) this.receiver;
                // The view model is read from the activity's state when Save is clicked.
                PrivacySettingsViewModel viewModel = (PrivacySettingsViewModel) activity.state.getValue();
                viewModel.executeTaskWhileLoading(new SaveClickedContinuation(viewModel, null));
                return Unit.INSTANCE;
            case 1:
                // Returns whatever getSystemService gives for "alarm", cast to AlarmManager.
                return (AlarmManager) ((ResourceProvider) this.receiver).context.getSystemService("alarm");
            case 2:
                return OnboardingCreateFragment.createPermissionsHandlerParams((OnboardingCreateFragment) this.receiver);
            case 4:
                int i3 = WebUiPaywallActivity.COMPOSE_KEY;
                WebUiPaywallActivity paywallActivity = (WebUiPaywallActivity) this.receiver;
                // The factory wraps a DeferredAction built from this activity.
                return new PaywallActivity.ViewModelFactory<>(new DeferredAction(paywallActivity, 5));
        }
    }
}
