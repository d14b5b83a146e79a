/*
 * Assembles the Pico analytics tracker and its supporting parts: event storage, session handling,
 * signed and compressed uploads, and extra info attached to events. invoke() builds the parts in
 * dependency order, and some of them share instances. One session data source backs both the
 * session store and the crash handler, and one event repository feeds both the uploader and the
 * event pipeline. Once the tracker exists, its session tracker, upload state and observer are
 * wired, an install event is queued, and changes to merged additional info and experiment segments
 * start being reported.
 */
package pico.init

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import app.di2.PlatformsSlot
import app.experiments.ExperimentsConfig
import app.http.GzipRequestInterceptor
import app.install.InstallStore
import app.productive.concierge.Preferences
import app.settings.ConditionalFlow
import app.ui.model.AnalyticsTracker
import backoff.ConstantBackoff
import backoff.ExponentialBackoff
import batchupload.BatchUploader
import changewatch.ChangeWatcher
import com.dormevan.pico.data.repository.internal.PicoEventDatabase
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.AppInfoFunction
import com.dormevan.pico.domain.entities.additionalInfo.pico.DeviceInfoFunction
import com.dormevan.pico.domain.entities.additionalInfo.pico.ExperimentInfoFunction
import com.dormevan.pico.domain.entities.additionalInfo.pico.InstallInfoFunction
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoCollector
import com.dormevan.pico.domain.entities.additionalInfo.pico.UserIdsProvider
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkUserAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import component.ComponentTag
import eventparams.EventParams
import eventrepository.PicoEventRepository
import eventtiming.EventClock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleObserver
import logging.tagged
import monetization.MonetizationSource
import networksettings.NetworkSettings
import okhttp3.OkHttpClient
import app.crypto2.getOrNull
import picosetup.BaseUrlProvider
import picosetup.EventPipeline
import picosetup.PicoConfig
import picosetup.UploadStrategy
import picosetup.UserIdSupplier
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import scheduleduploads.FixedEventUploader
import scheduleduploads.PeriodicEventUploader
import scheduleduploads.PeriodicUploadScheduler
import app.session4.SessionManager
import app.crash.CrashHandler
import app.crashreport.CrashManagerImpl
import app.session.storage.SessionDataSource
import sessionevents.LifecycleSessionEvents
import sessionevents.SessionEventTracker
import sessionfile.SessionFileProducer
import sessionrepository.SessionRepository
import sessionserializer.SessionSerializer
import sessionstore.SessionStore
import sessiontiming.SessionTimeProvider
import signing.SigningSettings
import trackingsettings.TrackingSettingsRepository
import uploadapi.PicoRequestInterceptor
import uploadapi.PicoUploadApi
import uploader.EventUploader
import uploadlock.UploadLock
import uploadservice.PicoUploadService
import uploadsettings.UploadPolicy
import uploadsettings.UploadSettings
import uploadtiming.FixedUploadClock
import uploadtiming.PeriodicUploadClock
import userdatasource.UserDataSource
import userfile.UserFileProducer
import userrepository.UserRepository
import userserializer.UserSerializer
import watching.startWatching
import java.util.Date

/**
 * Acts as a factory function, so each call to invoke() builds a new, separate tracker with its own
 * database handle, uploader and watchers.
 */
class PicoInitializer(
    private val storage: AnalyticsTracker,
    private val scope: PlatformsSlot.PicoSlot,
    private val appContext: Context,
    private val preferences: Preferences,
    private val experiments: ExperimentsConfig,
    private val installStore: InstallStore,
    private val httpClient: OkHttpClient,
    private val additionalInfoSource: ConditionalFlow,
    private val monetizationSource: MonetizationSource,
) : () -> Pico {
    override fun invoke(): Pico {
        val picoLogger = storage.tagged("pico")
        val componentTag = ComponentTag("Pico", false)
        // Monetization info falls back to "not monetized, no details" when the source emits
        // nothing, and the experiment info falls back to an empty map in the same case.
        val additionalInfoCollector = PicoAdditionalInfoCollector(
            AppInfoFunction(scope, appContext),
            DeviceInfoFunction(appContext),
            InstallInfoFunction(installStore),
            { monetizationSource.firstOrNull() ?: PicoAdditionalInfo.Monetization(false, null) },
            ExperimentInfoFunction({ additionalInfoSource.firstOrNull() ?: emptyMap() }, experiments),
            UserIdsProvider(preferences, picoLogger),
        )

        val userRepository = UserRepository(
            UserDataSource(
                DataStoreFactory.create(
                    serializer = UserSerializer,
                    produceFile = UserFileProducer(appContext),
                )
            )
        )
        // This one source is shared by the session repository and the crash manager below, so both
        // read and write the same session data store.
        val sessionDataSource = SessionDataSource(
                    DataStoreFactory.create(
                        serializer = SessionSerializer,
                        produceFile = SessionFileProducer(appContext),
                    )
                )
        val sessionStore = SessionStore(SessionRepository(sessionDataSource))
        val sessionManager = SessionManager(userRepository, sessionStore, SessionTimeProvider(), CrashHandler(CrashManagerImpl(sessionDataSource)))

        val networkSettings = NetworkSettings(BaseUrlProvider(scope))

        val uploadSettings = UploadSettings.Default()
        // Built as a periodic strategy from the default settings, where failed uploads are retried
        // after a delay that grows exponentially from initialErrorDelay by errorDelayFactor and
        // stops at maxErrorDelay.
        val uploadStrategy: UploadStrategy = UploadStrategy.Periodic(
            uploadSettings.uploadInterval,
            ExponentialBackoff(
                uploadSettings.initialErrorDelay,
                uploadSettings.maxErrorDelay,
                uploadSettings.errorDelayFactor,
            ),
        )

        // Fields are set before the settings object reaches PicoRequestInterceptor below, so the
        // interceptor sees the app name and user id supplier.
        val signingSettings = SigningSettings()
        signingSettings.appName = "productive_android"
        signingSettings.userIdSupplier = UserIdSupplier(preferences)
        val picoConfig = PicoConfig(scope, networkSettings)

        // With destructive fallback, Room recreates the database and drops stored,
        // not-yet-uploaded events when the schema version changes and no migration path exists.
        val eventRepository = PicoEventRepository(
            Room.databaseBuilder(appContext, PicoEventDatabase::class.java, "pico_database")
                .fallbackToDestructiveMigration()
                .build()
                .eventDao()
        )

        val gzipInterceptor = GzipRequestInterceptor()
        val networkLogger = picoLogger.tagged("network")
        val requestInterceptor = PicoRequestInterceptor(picoConfig, signingSettings, networkLogger)
        // OkHttp runs application interceptors in the order added on the way out and in reverse
        // order on the response, so the order of these four calls decides what each interceptor
        // sees.
        val uploadClient = httpClient.newBuilder()
            .addInterceptor(gzipInterceptor)
            .addInterceptor(picoConfig.network.interceptor)
            .addInterceptor(requestInterceptor)
            .addInterceptor(PicoUploadApi.interceptor)
            .build()
        // The custom user adapter is added before the reflection factory, so it wins for the types
        // it handles; dates are read and written as RFC 3339 strings, and nullSafe lets them be
        // null.
        val moshi = Moshi.Builder()
            .add(PicoNetworkUserAdapter())
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
        // The base URL is read only once, here, so later changes from the provider do not reach
        // this Retrofit instance; the lenient converter accepts JSON that strict parsing would
        // reject.
        val retrofit = Retrofit.Builder()
            .baseUrl(picoConfig.network.baseUrlProvider.baseUrl())
            .client(uploadClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build()
        val uploadApi = retrofit.create(PicoUploadApi::class.java)
        val batchUploader = BatchUploader(PicoUploadService(uploadApi), UploadPolicy(), picoLogger, componentTag)

        // The uploader type follows the strategy subtype, and each branch gets its own UploadLock,
        // which it shares with no other component.
        val uploader: EventUploader = when (uploadStrategy) {
            is UploadStrategy.Periodic -> PeriodicEventUploader(
                eventRepository,
                UploadLock(),
                batchUploader,
                PeriodicUploadScheduler(uploadStrategy.uploadInterval, uploadStrategy.networkErrorUploadDelayProvider),
                PeriodicUploadClock(),
            )
            is UploadStrategy.Fixed -> FixedEventUploader(
                eventRepository,
                UploadLock(),
                batchUploader,
                ConstantBackoff(uploadStrategy.uploadInterval),
                FixedUploadClock(),
            )
        }
        // The uploader is started before it is handed to the pipeline.
        uploader.start()
        val eventPipeline = EventPipeline(eventRepository, uploader)

        // Mode 0 is Context.MODE_PRIVATE; the !! throws if the platform returns null.
        val sharedPreferences = appContext.getSharedPreferences("tracking-settings-repository", 0)
        val trackingSettingsRepository = TrackingSettingsRepository(sharedPreferences!!)

        val pico = Pico(
            eventPipeline,
            sessionManager,
            EventClock(),
            additionalInfoCollector,
            trackingSettingsRepository,
            picoLogger,
            componentTag,
        )
        // The tracker is assigned before start() so the session manager already has a route for
        // session events into pico::trackEvent.
        sessionManager.eventTracker = SessionEventTracker(pico::trackEvent)
        sessionManager.start(LifecycleSessionEvents(AppLifecycleObserver()))
        pico.setState(PicoTracker.UploadState.UPLOAD)
        pico.registerObserver(DefaultPicoObserver())

        // Runs in GlobalScope, so it is not cancelled with any screen or component; no Install
        // event is sent when the install data is unavailable.
        GlobalScope.launch {
            val data = installStore.installEventData().getOrNull()
            if (data != null) {
                val params = EventParams()
                params.putBoolean("installed_before_pico", data.installedBeforePico)
                params.putString("backup_persistent_id_status", data.backupPersistentIdStatus.name)
                params.putString("non_backup_persistent_id_status", data.nonBackupPersistentIdStatus.name)
                params.putString("new_app_version", data.newAppVersion)
                // Old app and bundle versions are optional and are left out of the event, not sent
                // as null, when they are absent.
                val oldAppVersion = data.oldAppVersion
                if (oldAppVersion != null) {
                    params.putString("old_app_version", oldAppVersion)
                }
                val oldBundleVersion = data.oldBundleVersion
                if (oldBundleVersion != null) {
                    params.putString("old_bundle_version", oldBundleVersion)
                }
                pico.trackEvent(PicoEvent(type = "Install", data = params))
            }
        }

        // Merges the additional info with the experiment segments and reports every change.
        val experimentSegments = experiments.activeSegments()
        // listOfNotNull drops the segment flow when no segments exist, and each segment key is
        // replaced by its id so the maps can be merged with the additional info.
        val infoFlows = listOfNotNull<Flow<Map<*, *>>>(
            additionalInfoSource,
            experimentSegments?.map { segments -> segments.mapKeys { it.key.id } },
        )
        if (infoFlows.isNotEmpty()) {
            // combine emits only after every flow has emitted once, then on any change; reduce
            // merges left to right, so a later map overrides equal keys, e.g. {a=1} + {a=2, b=3}
            // gives {a=2, b=3}.
            val mergedInfo = combine(infoFlows) { maps -> maps.reduce { merged, map -> merged + map } }
            // The reported event carries empty params, so only the fact of a change is recorded,
            // not the merged values.
            ChangeWatcher(appContext, mergedInfo) {
                pico.trackEvent(PicoEvent(type = "ExperimentSegmentReceived", data = EventParams()))
            }.startWatching()
        }
        return pico
    }
}
