package app.viewmodel;

import android.app.Application;

import base.BaseViewModel;
import base.MutableStateLiveData;
import app.schedule.ui.OnboardingStore;

public final class OnboardingSkipViewModel extends BaseViewModel {
    public final MutableStateLiveData<Object> skipEvent = new MutableStateLiveData<>(false);

    public OnboardingSkipViewModel(Application application, OnboardingStore onboardingStore) {
        super(application);
        // The flag is written in the constructor, so merely creating this view model records the
        // skip. apply writes asynchronously.
        onboardingStore.getPreferences().edit().putBoolean("onboarding_skip_completed", true).apply();
    }
}
