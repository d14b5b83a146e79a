package app.legal3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.AlarmManager;
import android.app.Application;
import android.graphics.Rect;

import app.data.challenge.DeferredAction;
import app.paywall2.PaywallActivity;
import app.resource.ResourceProvider;
import app.viewmodel.ChallengesTutorialViewModel;

import com.brivirel.productive.legal.PrivacySettingsActivity;
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity;
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment;

import privacy.settings.ui.PrivacySettingsViewModel;
import privacy.settings.ui.SaveClickedContinuation;

public final class SubscriptionAction implements Function0 {
    public final int classId;
    public final Object receiver;

    public SubscriptionAction(Object obj, int classId) {
        this.classId = classId;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // Each classId expects a different receiver type. A mismatched receiver throws
        // ClassCastException at the cast.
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
            case 3:
                ChallengesTutorialViewModel tutorialViewModel = (ChallengesTutorialViewModel) this.receiver;
                // The left and top of the result hold the FAB centre, and the right and bottom
                // hold its size, not edge coordinates.
                int centerX = tutorialViewModel.getFabRect().left + (tutorialViewModel.getFabRect().width() / 2);
                int centerY = tutorialViewModel.getFabRect().top + (tutorialViewModel.getFabRect().height() / 2);
                // A FAB at (100, 200, 160, 260) gives Rect(130, 230, 60, 60). Calling width() or
                // height() on it does not give the FAB size.
                return new Rect(centerX, centerY, tutorialViewModel.getFabRect().width(), tutorialViewModel.getFabRect().height());
            case 4:
                int i3 = WebUiPaywallActivity.COMPOSE_KEY;
                WebUiPaywallActivity paywallActivity = (WebUiPaywallActivity) this.receiver;
                // The factory wraps a DeferredAction built from this activity.
                return new PaywallActivity.ViewModelFactory<>(new DeferredAction(paywallActivity, 5));
            default:
                // Any other id returns the "active-subs-prefs" preferences of the application.
                return ((Application) this.receiver).getSharedPreferences("active-subs-prefs", 0);
        }
    }
}
