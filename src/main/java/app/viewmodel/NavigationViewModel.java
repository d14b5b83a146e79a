package app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import base.BaseViewModel;
import base.MutableStateLiveData;
import eventbus.AppEventsRepository;
import kotlin.Triple;
import app.paywall.PaywallLauncher;
import preferences.PreferencesRepository;

/**
 * Carries navigation requests as a Triple of an Integer, a Bundle and an androidx.navigation.m_2
 * value. Only navigateEvent and the events repository are kept.
 */
public final class NavigationViewModel extends BaseViewModel {
    public final AppEventsRepository eventsRepository;
    public final MutableStateLiveData<Triple<Integer, Bundle, androidx.navigation.m_2>> navigateEvent;

    public NavigationViewModel(Application application, PreferencesRepository preferencesRepository, PaywallLauncher paywallLauncher, AppEventsRepository eventsRepository) {
        super(application);
        this.eventsRepository = eventsRepository;
        navigateEvent = new MutableStateLiveData<>(false);
    }
}
