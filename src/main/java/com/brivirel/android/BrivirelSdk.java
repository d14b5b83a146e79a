/*
 * Holds the process-wide SdkConfig and wires analytics observers once it is set. init keeps only
 * the first config. On that first call it maps the installer package, subscription status and
 * subscription processor preferences to user properties, starts the StateManager and observes
 * session state. addConfigListener either calls a listener at once with the stored config or
 * queues it, and setLdTrackId updates the stored config and notifies the queued listeners.
 */
package com.brivirel.android;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.event.configuration.EventConfiguration;
import com.brivirel.android.event.db.StateManager;
import com.brivirel.android.event.permission.PermissionStateEvent;
import com.brivirel.android.event.prefs.AnalyticsPrefs;
import com.brivirel.android.event.session.BigfootSessionInfo;
import com.brivirel.android.logger.AnalyticsInitializer;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.support.AdidReporter;
import com.brivirel.bigfoot.BigfootTracker;
import com.brivirel.bigfoot.permission.PermissionStateProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class is used to init the SDK.
 */
@Keep
public final class BrivirelSdk {
    private static SdkConfig sConfig;
    /**
     * CopyOnWriteArrayList lets notifyConfigListeners iterate a snapshot without the class lock
     * while addConfigListener appends under it.
     */
    private static List<ConfigListener> sConfigListeners = new CopyOnWriteArrayList<>();
    private static AnalyticsInitializer analyticsInitializer = new AnalyticsInitializer();

    private BrivirelSdk() {
    }

    /**
     * Synchronized with init, so the null check and the choice between queueing and calling at
     * once see a consistent sConfig. A listener queued here is reached only through setLdTrackId.
     */
    public static synchronized void addConfigListener(ConfigListener configListener) {
        if (sConfig == null) {
            sConfigListeners.add(configListener);
        } else {
            configListener.onConfigAvailable(sConfig);
        }
    }

    /**
     * Creates a config for the application.
     *
     * @param application application in which the SDK will be initialized
     * @return SdkConfig for the application
     */
    public static SdkConfig forApp(Application application) {
        return new SdkConfig(application);
    }

    /**
     * Wraps the provider's String and Boolean pair for the named permission into a
     * PermissionStateEvent, passing first and then second.
     */
    public static PermissionStateEvent getStateEvent(String name) {
        kotlin.Pair<String, Boolean> p = PermissionStateProvider.INSTANCE.getPermissionState(name);
        return new PermissionStateEvent(p.getFirst(), p.getSecond());
    }

    public static synchronized void init(SdkConfig builder) {
        // Only the first config is kept. A second init, even with a different config, changes
        // nothing and starts no second set of observers.
        if (sConfig == null) {
            sConfig = builder;
            Application application = sConfig.getApplication();
            observeInstallerPackage(application);
            observeSubscriptionStatus(application);
            observeSubscriptionProcessor(application);
            initStateManager(application);
            observeSessionState(application, sConfig.getSessionEventToken());
        }
    }

    private static void initStateManager(Context context) {
        StateManager.getInstance().init(context);
    }

    /**
     * The lambda given to q accepts only non-empty installer names, and the one given to H sets
     * the Installer user property.
     */
    private static void observeInstallerPackage(Context context) {
        AnalyticsPrefs.getInstance(context)
                .installerPackage()
                .asObservable()
                .q(s -> !TextUtils.isEmpty(s))
                .H(s -> BigfootTracker.setUserProperty("Installer", s));
    }

    private static void observeSessionState(Context context, String sessionToken) {
        final EventConfiguration configuration = new EventConfiguration(context);
        final SessionTracker sessionTracker = SessionTracker.getInstance();

        // The value passed to E is 0L when the tracker is already in state 101 and 1L otherwise,
        // and 101 is also passed to F.
        sessionTracker.observeState()
                .L(io.reactivex.schedulers.a.a())
                .F(101)
                .E(sessionTracker.getState() == 101 ? 0L : 1L)
                .H(
                        state -> {
                            // State 101 logs a session info event with the Location and
                            // Notifications permission states and the session settings. It also
                            // tracks an Adjust event when a session token is set. State 200
                            // reports the current adid, and every other state is ignored.
                            if (state == 101) {
                                BigfootTracker.logEvent(new BigfootSessionInfo()
                                        .attach(getStateEvent("Location"))
                                        .attach(getStateEvent("Notifications"))
                                        .attach(configuration.getSessionSettings())
                                );
                                if (!TextUtils.isEmpty(sessionToken)) {
                                    Adjust.trackEvent(new AdjustEvent(sessionToken));
                                }
                            } else if (state == 200) {
                                AdidReporter.report(Adjust.getAdid());
                            }
                        }
                );
    }

    /**
     * Empty processor values are filtered out, so the user property is set only once a non-empty
     * processor is emitted.
     */
    private static void observeSubscriptionProcessor(Context context) {
        AnalyticsPrefs.getInstance(context)
                .subscriptionProcessor("")
                .asObservable()
                .q(s -> !s.isEmpty())
                .H(s -> BigfootTracker.setUserProperty("Subscription Processor", s));
    }

    /**
     * Unlike the other two observers, this one has no filter, so every emitted status is written
     * to the Subscription Status user property.
     */
    private static void observeSubscriptionStatus(Context context) {
        AnalyticsPrefs.getInstance(context)
                .subscriptionStatus("Free")
                .asObservable()
                .H(s -> BigfootTracker.setUserProperty("Subscription Status", s));
    }

    /**
     * Listeners are never removed, so each setLdTrackId call notifies every queued listener again
     * with the same config object.
     */
    private static void notifyConfigListeners(SdkConfig builder) {
        for (ConfigListener configListener : sConfigListeners) {
            configListener.onConfigAvailable(builder);
        }
    }

    /**
     * Stores the ldTrackId in the config and notifies the config listeners.
     *
     * @param ldTrackId ldTrackId to pass
     */
    public static void setLdTrackId(String ldTrackId) {
        // Does nothing before init, so an ldTrackId passed this early is neither kept nor
        // delivered to listeners.
        if (sConfig != null) {
            sConfig.setLdTrackId(ldTrackId);
            notifyConfigListeners(sConfig);
        }
    }

}
