package com.brivirel.productive

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import app.analytics2.AnalyticsTriggerConsumer
import app.config.strings.PlatformsInitializer
import app.cybevik.CybeVikSessionObserver
import app.cybevik.StartCybeVikCheckCoroutine
import app.cybevik.StartLoadingResetCoroutine
import app.data.query.MultiTaskFunction
import app.forceupdate2.ForceUpdaterImpl
import app.proposal.ActiveSubsObserver
import app.proposal.HoustonCoroutineScope
import app.proposal.ObserverRestartCoroutine
import app.proposal.ObserverStartCoroutine
import app.proposal.SubscriptionCoroutine
import app.reminders2.ReminderSessionObserver
import app.reminders2.startLastOpenTracking
import app.providerinstaller.SecurityProviderInstaller
import app.schedule.ui.VacationModeListener
import app.session.SessionTracker
import app.session2.SessionTriggers
import app.ui.model.AnalyticsTracker
import brimedex.Analytics
import com.jakewharton.threetenabp.AndroidThreeTen
import installreferrer.TrackInstallReferrerDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.FileLogTree
import oracle2.OracleSessionObserver
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import pico.init.PicoTracker
import timber.log.Timber

/**
 * The Application named in the manifest: sets up the time-zone data, starts Koin, plants the log
 * tree, registers the session tracker, starts the platform SDK, builds the debug menu and starts the session observers: the schedule check, the
 * last-open time (each session start stores it), the
 * proposals' session check and their restart (a stopped session frees the session limit), their subscription check
 * (each change of the premium state, ActiveSubsObserver), the
 * Oracle setup (remote settings, at each session start) with the force-update check (once a start, on setup's settings),
 * the install referrer's one read, the security-provider
 * update and the analytics day triggers; then it
 * registers the vacation-mode switch's listener on the default settings.
 * WorkManager sets itself up from this application on first use (the database's open enqueues work).
 */
open class DefaultApp : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /** Held here: the settings keep their listeners weakly. */
    private lateinit var vacationModeListener: VacationModeListener

    /** Held here: its collection holds the premium flag's listener, which the preferences keep weakly. */
    private lateinit var subscriptionObserver: ActiveSubsObserver

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        startKoin { MultiTaskFunction(this@DefaultApp, 10).invoke(this) }
        Timber.plant(FileLogTree(this))
        // Set up here, so its event logger stands before the session observers below read its states.
        registerActivityLifecycleCallbacks(SessionTracker.getInstance().apply { init(this@DefaultApp) })
        val koin = GlobalContext.get()
        koin.get<PlatformsInitializer>().start() // the platform SDK modules, from assets/platforms_config.json
        koin.get<Analytics>() // the debug menu, which lays its launcher on each activity
        koin.get<CybeVikSessionObserver>().run {
            launch { StartCybeVikCheckCoroutine(this@run).run() }
            launch { StartLoadingResetCoroutine(this@run).run() }
        }
        koin.get<ReminderSessionObserver>().run { launch { startLastOpenTracking() } }
        koin.get<HoustonCoroutineScope>().run {
            launch { ObserverStartCoroutine(this@run)() }
            launch { ObserverRestartCoroutine(this@run)() }
            launch { SubscriptionCoroutine(this@run)() }
        }
        subscriptionObserver = ActiveSubsObserver(koin.get(), koin.get()).apply { start() }
        koin.get<OracleSessionObserver>().run {
            start()
            // The graph's force-update check: it waits for setup's settings (the stored ones, or the first load's).
            launch { koin.get<ForceUpdaterImpl>().showForceUpdateAlertIfNeeded() }
        }
        val referrerTracker = koin.get<PicoTracker>() // the install referrer, read once and tracked
        val securityProvider = SecurityProviderInstaller(this, koin.get<AnalyticsTracker>(), koin.get()) // adds its debug menu item
        CoroutineScope(Dispatchers.Default).run {
            launch { TrackInstallReferrerDataUseCase(this@DefaultApp, referrerTracker)() }
            launch { securityProvider.installProvider(this@DefaultApp) }
        }
        SessionTriggers(getSharedPreferences("session_triggers", MODE_PRIVATE), koin.get()) { koin.get<AnalyticsTriggerConsumer>(named("analytics-triggers")) }
            .run { launch { observe(SessionTracker.getInstance()) } }
        vacationModeListener = koin.get()
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(vacationModeListener)
    }
}
