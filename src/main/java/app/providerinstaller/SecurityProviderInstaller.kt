/*
 * Installs or updates the device's security provider and adds a developer debug switch that fakes
 * an outdated one. The constructor registers a Security section in the debug menu holding that
 * switch. installProvider reads the stored flag once, then either builds a synthetic failure or
 * runs the real install on the main dispatcher, logging only the first failure per instance.
 * installProviderResult calls it and drops the error detail.
 */
package app.providerinstaller

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import app.debuginfo.DebugInfoEntry
import app.debuginfo.debugInfoOf
import app.ui.model.AnalyticsTracker
import app.productive.ui.model.logEvent
import brimedex.Analytics
import app.crypto2.Result
import app.evdaro.DebugMenuItem
import app.tracking.ScopedAnalyticsTracker
import app.tracking.scopedTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SecurityProviderInstaller(
    context: Context,
    tracker: AnalyticsTracker?,
    analytics: Analytics
) {

    val logger: ScopedAnalyticsTracker? = scopedTracker(tracker, "providerInstaller")

    /**
     * Set once the first failure is logged and never cleared, so later failures from this instance
     * return without another event.
     */
    var failureLogged: Boolean = false

    init {
        val status = InstallOutcome.SUCCESS
        val category = Analytics.DebugMenuScope.DEVELOPER
        val simulate = SimulateOutdatedContent(context)
        val content = composableLambdaInstance(-856968934, true, simulate)
        val list = listOf(
            DebugMenuItem.DebugMenuInfo(
                "Simulate outdated security provider",
                "\ud83e\udd78",
                "Simulates the presence of an outdated Android security provider, to test the update flow. You may need to close the app.",
                content
            )
        )
        analytics.addItem(category, DebugMenuItem.DebugMenuSection("Security", "\ud83d\udd12", list))
    }

    suspend fun installProvider(context: Context): Result<IdentityToken, Unit> {
        // first() takes the stored value once, so toggling the switch affects the next call, not
        // one in progress.
        val isOutdated = SecurityProviderDataStore(context).mappedFlow.first()
        // The secret menu switch fakes an outdated provider instead of running the installer.
        val result: Result<IdentityToken, Unit> = if (isOutdated) {
            Result.Failure(IdentityToken(1, true))
        } else {
            // Switching to Main satisfies the looper check in installProviderCoroutine, which
            // would otherwise throw.
            withContext(Dispatchers.Main) {
                installProviderCoroutine(context)
            }
        }
        when (result) {
            is Result.Failure -> {
                val error = result.error
                if (!failureLogged) {
                    logger?.logEvent(
                        listOf("updateSecurityProvider", "failed"),
                        info = debugInfoOf(DebugInfoEntry.BooleanEntry("isUserResolvable", error.isUserResolvable))
                    )
                    failureLogged = true
                    return result
                }
            }
            is Result.Success -> {}
        }
        return result
    }

    suspend fun installProviderResult(context: Context): Result<Unit, Unit> {
        val outcome = installProvider(context)
        // Failure loses its IdentityToken and becomes Failure(Unit); Success passes through
        // unchanged.
        return when (outcome) {
            is Result.Failure -> Result.Failure(Unit)
            is Result.Success -> outcome
        }
    }
}
