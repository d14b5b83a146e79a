package installreferrer

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.crypto2.Result
import app.referrer.InstallReferrerReader
import com.dormevan.pico.domain.entities.PicoEvent
import eventparams.EventParams
import kotlinx.coroutines.flow.first
import pico.init.PicoTracker

/**
 * Reads the install referrer once, at the app's start: the details are stored and tracked as an
 * "InstallReferrer" event; a read that fails (no Play Store, the service unavailable) is tracked with its error.
 * Either way [stateKey] is set, so later starts read it no more. Written from its frames
 * (`TrackInstallReferrerContinuation`, `TrackReferrerStateContinuation`) with the members they use.
 */
class TrackInstallReferrerDataUseCase(context: Context, private val tracker: PicoTracker) {
    private val reader = InstallReferrerReader(context)
    private val repository = InstallReferrerRepository(context)
    val stateKey = booleanPreferencesKey("install_referrer_tracked")

    suspend operator fun invoke() {
        if (repository.dataStore.data.first()[stateKey] == true) return
        val params = EventParams()
        when (val result = reader.readInstallReferrer()) {
            is Result.Failure -> params.putString("error", result.error.message)
            is Result.Success -> with(result.value) {
                repository.storeInstallReferrer(this)
                params.putString("install_referrer", installReferrer)
                params.putString("install_version", installVersion)
                params.putBoolean("google_play_instant", googlePlayInstantParam)
                params.putLong(installBeginTimestampSeconds, "install_begin_timestamp_seconds")
                params.putLong(referrerClickTimestampSeconds, "referrer_click_timestamp_seconds")
                params.putLong(fetchDurationMillis, "fetch_duration_millis")
            }
        }
        tracker.trackEvent(PicoEvent("InstallReferrer", params))
        repository.dataStore.edit { it[stateKey] = true }
    }
}
