package app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.navigation.NavOptions;
import app.analytics2.CompositeHabitWriter;
import app.config.strings.PreferenceStore;
import app.prefs3.BaseCoroutineViewModel;
import app.prefs3.SingleEventLiveData;
import kotlin.Triple;
import app.paywall.PaywallLauncher;

/**
 * The onboarding questions' view model: carries navigation requests as a Triple of a destination
 * or action id, its arguments and its options, and the name of the question screen shown.
 */
public final class NavigationViewModel extends BaseCoroutineViewModel {
    public final PreferenceStore preferences;
    public final PaywallLauncher paywallLauncher;
    public final CompositeHabitWriter analytics;
    public final NavigationSource navigationSource = new NavigationSource();
    public final SingleEventLiveData<Triple<Integer, Bundle, NavOptions>> navigationEvents;

    public NavigationViewModel(Application application, PreferenceStore preferences, PaywallLauncher paywallLauncher, CompositeHabitWriter analytics) {
        super(application);
        this.preferences = preferences;
        this.paywallLauncher = paywallLauncher;
        this.analytics = analytics;
        navigationEvents = new SingleEventLiveData<>(false);
    }

    /**
     * The question screen's analytics name; setting it reports the screen.
     */
    public final class NavigationSource {
        public String source;

        public final void setSource(String source) {
            this.source = source;
            analytics.trackScreen(source);
        }
    }
}
