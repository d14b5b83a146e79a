package app.bootstrap

import android.content.Context
import app.productive.concierge.Preferences
import app.di2.TheirsSettings
import app.referrer.Billing
import app.referrer.InstallReferrerInfo
import app.providerinstaller.SecurityProviderInstaller
import app.theirs.tracking.TheirsTracker
import app.theirs.tracking.TheirsTrackerImpl
import app.time.ClockProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements [Theirs]: installs the security provider, resolves the install referrer and,
 * when a Firebase app is available, registers the Firebase app instance id with the concierge.
 *
 * @param eventSink the concierge receiving the custom ids
 * @param factory builds the install referrer reader
 * @param analyticsInstaller holder of the install referrer store
 * @param storage installs the security provider
 */
class TheirsImpl(
    settings: TheirsSettings,
    context: Context,
    internal val eventSink: Preferences,
    factory: AppComponentFactory,
    analyticsInstaller: Billing,
    clockProvider: ClockProvider,
    internal val storage: SecurityProviderInstaller
) : Theirs {
    /**
     * Completed with the stored or freshly read install referrer
     */
    internal val installReferrer: CompletableDeferred<InstallReferrerInfo?>
    private val theirsTracker: TheirsTracker

    /**
     * installReferrer must be assigned before the coroutines below start, because runSyncCoroutine
     * completes it on another thread.
     */
    init {
        val dispatcher = Dispatchers.Default
        // The scope is not stored, so nothing here ever cancels these coroutines.
        val scope = CoroutineScope(dispatcher)
        installReferrer = CompletableDeferred()
        //  Immediately launch the startup and sync coroutines
        scope.launch { runStartupCoroutine(context) }
        scope.launch { runSyncCoroutine(analyticsInstaller, factory) }
        // initializeApp returns null when no Firebase options can be found. In that case analytics
        // collection stays untouched and no instance id is registered.
        if (FirebaseApp.initializeApp(context) != null) {
            Firebase.analytics.setAnalyticsCollectionEnabled(true)
            addFirebaseAppInstanceIdToConcierge(scope)
        }
        // tracker() always returns this single instance.
        theirsTracker = TheirsTrackerImpl()
    }

    override fun tracker(): TheirsTracker = theirsTracker

}
