package app.bootstrap

import app.referrer.Billing
import app.referrer.InstallReferrerReader
import kotlinx.coroutines.flow.first

/**
 * Completes [TheirsImpl.installReferrer] with the stored install referrer or, when none is
 * stored, with a freshly read one, which is then stored.
 *
 * @param analyticsInstaller holder of the install referrer store
 * @param factory builds the install referrer reader
 */
internal suspend fun TheirsImpl.runSyncCoroutine(
    analyticsInstaller: Billing,
    factory: AppComponentFactory
) {
    val store = analyticsInstaller.settingsStore
    // Suspends until the store emits its first value.
    val info = store.data.first()
    if(info != null){
        // send what is stored
        installReferrer.complete(info)
        return
    }
    val holder = factory.invoke() as InstallReferrerReader
    val freshInstallReferrer = holder.readInstallReferrer()
    // A null referrer is not stored, so the next start reads it again. The deferred is still
    // completed with null, so callers waiting on it never hang.
    freshInstallReferrer?.let {
        store.updateData { freshInstallReferrer }
    }
    // send fresh
    installReferrer.complete(freshInstallReferrer)
}
