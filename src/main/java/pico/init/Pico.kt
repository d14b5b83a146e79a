/*
 * Tracked events and upload-state changes become jobs on one unlimited channel, and a single
 * coroutine on the IO dispatcher runs them one at a time, so the pipeline sees them in call order
 * and callers never wait. trackEvent checks the tracking switch and reads the clock at call time.
 * The session and additional info are read later, when the job runs. Observers hear of an event
 * only after the pipeline accepts it.
 */
package pico.init

import android.content.res.Resources
import app.crypto2.Result
import app.session4.SessionManager
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoCollector
import com.dormevan.pico.domain.entities.network.PicoNetworkBaseUserInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkDeviceInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.dormevan.pico.domain.entities.network.PicoNetworkTimezoneInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkUser
import com.dormevan.pico.domain.internal.PicoBaseInfo
import component.ComponentTag
import eventtiming.EventClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.TaggedLogger
import observation.PicoObserver
import picosetup.EventPipeline
import trackingsettings.TrackingSettingsRepository
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's Pico tracker: each tracked event gets the session, the clock time and the additional info
 * and goes to the [pipeline] (stored, then uploaded as the upload state allows), in the order tracked.
 * Nothing is tracked while tracking is switched off.
 */
class Pico internal constructor(
    private val pipeline: EventPipeline,
    private val sessionManager: SessionManager,
    private val clock: EventClock,
    private val additionalInfo: PicoAdditionalInfoCollector,
    private val trackingSettings: TrackingSettingsRepository,
    private val logger: TaggedLogger,
    private val tag: ComponentTag,
) : PicoTracker {
    /**
     * Observers can be added from any thread while the worker iterates a snapshot. Duplicates are
     * kept, so an observer registered twice is called twice.
     */
    private val observers = CopyOnWriteArrayList<PicoObserver>()
    /**
     * With unlimited capacity and the channel never closed, trySend always succeeds, so no job is
     * lost to a full buffer.
     */
    private val work = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        // Nothing here cancels this scope, so the worker loop runs for the life of the process.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // Each job's failure is caught and logged, so the loop goes on with the next job.
            for (job in work) runCatching { job() }.onFailure { logger.error(it, "${tag.name}: tracking failed") }
        }
    }

    override fun trackEvent(event: PicoEvent) {
        if (!isTrackingEnabled()) return
        // The timestamp is taken before queuing, so an event keeps its call time even when the
        // queue is busy.
        val timestamp = clock.now()
        work.trySend {
            // Any session result other than Result.Success gives a null session, and the event
            // then goes out without a session entry.
            val session = (sessionManager.getSessionInfo() as? Result.Success)?.value
            val info = additionalInfo.collectInfo()
            // The pipeline returns false in DROP state, and then no observer is told.
            if (pipeline.track(event.toNetworkEvent(timestamp, session, info))) {
                observers.forEach { it.onEventTracked(event) }
            }
        }
    }

    fun setState(state: PicoTracker.UploadState) {
        // The change is queued rather than run here, so it takes effect after every event tracked
        // before this call.
        work.trySend { pipeline.setState(state) }
    }

    override fun setTrackingEnabled(enabled: Boolean) = trackingSettings.setTrackingEnabled(enabled)

    override fun isTrackingEnabled(): Boolean = trackingSettings.isTrackingEnabled()

    /** Stops tracking and drops the events not yet released for upload. */
    override fun reset() {
        // Switching tracking off first makes later trackEvent calls return early, so no new event
        // is queued behind the DROP.
        setTrackingEnabled(false)
        setState(PicoTracker.UploadState.DROP)
    }

    /** The number of the current session, as the session manager counts them. */
    suspend fun sessionNumber(): Int = sessionManager.sessionNumber()

    override fun registerObserver(observer: PicoObserver) {
        observers.add(observer)
    }

    /**
     * Consent is simply the tracking switch.
     */
    override fun hasConsent(): Boolean = isTrackingEnabled()

    private fun PicoEvent.toNetworkEvent(
        timestamp: Double,
        session: PicoBaseInfo.Session?,
        info: PicoAdditionalInfo,
    ): PicoNetworkEvent<Map<String, Any?>> {
        val software = info.device.software
        val hardware = info.device.hardware
        // These are the whole display's metrics. The pixel diagonal divided by densityDpi gives
        // inches, e.g. 1080×2340 at 440 dpi gives about 2577/440 ≈ 5.86.
        val metrics = Resources.getSystem().displayMetrics
        // The free-user flag is the negation of isPremium. The baseline flag is true only for
        // Experiment.Baseline. Only segmented experiments with a non-null name enter the map, e.g.
        // [(null, "a"), ("x", "b")] gives {x=b}.
        val userInfo = PicoNetworkBaseUserInfo(
            software.osCountry,
            software.osLanguage,
            Locale.getDefault().language,
            Locale.getDefault().toString(),
            info.appInfo.version,
            info.appInfo.bundleVersion,
            info.install.installedBeforeBsp,
            info.experiment is PicoAdditionalInfo.Experiment.Baseline,
            !info.monetization.isPremium,
            PicoNetworkTimezoneInfo(software.timezone.identifier, software.timezone.secondsFromGmt, software.timezone.observesDst),
            PicoNetworkDeviceInfo(
                software.osVersion,
                software.osBuild,
                software.overallBuild,
                Math.hypot(metrics.widthPixels.toDouble(), metrics.heightPixels.toDouble()) / metrics.densityDpi,
                hardware.brand,
                hardware.model,
            ),
            (info.experiment as? PicoAdditionalInfo.Experiment.Segmented)?.experiments.orEmpty()
                .mapNotNull { (name, segment) -> name?.let { it to segment } }.toMap(),
        )
        // Only non-null values go in. The session map is added whenever a session exists, and is
        // empty if both its id and duration are null. subscription_id is added only when present.
        val additional = buildMap<String, Any> {
            session?.let { s ->
                put("session", buildMap<String, Any> {
                    s.id?.let { put("id", it) }
                    s.durationInSeconds?.let { put("duration_in_seconds", it) }
                })
            }
            put("device_id", software.deviceId)
            put("ram", hardware.ram)
            info.monetization.subscriptionId?.let { put("subscription_id", it) }
        }
        // The single clock reading fills both time fields of the network event.
        return PicoNetworkEvent(id, timestamp, timestamp, info.appInfo.platform, PicoNetworkUser(info.ids, userInfo, additional), type, data.values)
    }
}
