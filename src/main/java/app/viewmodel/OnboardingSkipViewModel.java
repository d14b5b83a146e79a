/*
 * Building this view model stores onboarding_skip_completed as true through SharedPreferences
 * apply, which updates memory at once and writes to disk in the background; skipEvent starts
 * empty.
 */
package app.viewmodel;

import android.app.Application;

import app.prefs3.BaseCoroutineViewModel;
import app.prefs3.SingleEventLiveData;
import app.schedule.ui.OnboardingStore;

public final class OnboardingSkipViewModel extends BaseCoroutineViewModel {
    public final SingleEventLiveData<Object> skipEvent = new SingleEventLiveData<>(false);

    public OnboardingSkipViewModel(Application application, OnboardingStore onboardingStore) {
        super(application);
        onboardingStore.getPreferences().edit().putBoolean("onboarding_skip_completed", true).apply();
    }
}
