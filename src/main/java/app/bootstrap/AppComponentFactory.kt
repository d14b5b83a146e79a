/*
 * Serves as a () -> Any factory whose chosen constructor decides what invoke builds: a
 * DataStore-backed InstallReferrerReader, or a RalvoLixImpl wired with a Retrofit API, Room event
 * storage, event processing, upload and setup objects. Inside the RalvoLix branch the dependencies
 * are created in order, and the logger, tracker, scope holder and request handler are each passed
 * to several consumers. runSyncCoroutine invokes a factory and casts the result to
 * InstallReferrerReader, so that caller needs one built with the context, settings and options
 * constructor.
 */
package app.bootstrap

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.api.RalvoLixApi
import app.buffer.BufferHelper
import app.defaults.DefaultValueFactory
import app.device.ContextValueFactory
import app.di2.AppSettings
import app.di2.ShouldSendEventsHolder
import app.events.UuidSupplier
import app.install.InstallFeature
import app.install.InstallFeatureSerializer
import app.logging.CalendarDayLogger
import app.network.NetworkEndpoints
import app.prefs.PreferencesFallback
import event.processing.EventProcessorDependencies
import app.referrer.ContextBoundFactory
import app.referrer.InstallReferrerClientFactory
import app.referrer.InstallReferrerReader
import app.remote.ConfigProvider
import ralvolix2.NetworkRequestHandler
import app.serialization.DebugEventAdapters
import app.setup.RalvoLixSetupper
import ralvolix.RalvoLixImpl
import app.storage.DebugEventStorage
import app.storage.files.StorageFileProvider
import app.support.CoroutineScopeHolder
import app.time.ClockProvider
import app.ui.model.AnalyticsTracker
import app.ui.model.IdFactory
import app.ui.model.ReferrerOptions
import app.uploader.UploadConfig
import app.ui.model.ValueSupplier
import com.dormevan.serialization.json.adapters.a
import com.dormevan.ralvolix.data.storageManager.internal.CompleteDebugEventDatabase
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.time.Duration
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds either the install referrer reader (mode 0) or the RalvoLix instance (mode 1).
 */
class AppComponentFactory : () -> Any {
    /**
     * mode is fixed by the constructor: 1 for the RalvoLix graph, 0 for the install referrer
     * reader. The casts in invoke only hold if mode matches what the constructor stored.
     */
    private val mode: Int
    /**
     * Typed as Any because the two constructors store different types here; each branch of invoke
     * casts back, and a mismatched value would throw ClassCastException.
     */
    private val config: Any
    private val context: Context
    private val dependency: Any

    /**
     * config holds the ShouldSendEventsHolder and dependency holds the OkHttpClient; the
     * RalvoLix branch of invoke casts them back to these types.
     */
    constructor(shouldSendEventsHolder: ShouldSendEventsHolder, context: Context, client: OkHttpClient) {
        mode = 1
        config = shouldSendEventsHolder
        this.context = context
        dependency = client
    }

    /**
     * For mode 0, config holds the AppSettings and dependency holds the ReferrerOptions, which the
     * referrer branch of invoke casts back.
     */
    constructor(context: Context, settings: AppSettings, referrerOptions: ReferrerOptions) {
        mode = 0
        this.context = context
        config = settings
        dependency = referrerOptions
    }

    /**
     * Every call builds a new object graph and caches nothing. Any mode other than 0 builds the
     * RalvoLix graph.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val referrerOptions = dependency as ReferrerOptions
                // Wrapped in a lambda so the reader receives a provider of the options rather than
                // the options value itself.
                val optionsProvider = { referrerOptions }
                val settings = config as AppSettings
                val clientFactory = InstallReferrerClientFactory(context, 0)
                val fallback = PreferencesFallback(1)
                // If the preferences file is corrupt, DataStore replaces its contents with what
                // the fallback produces instead of failing every read.
                val preferencesStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler(fallback),
                    produceFile = ContextBoundFactory(context, 0)
                )
                // Returned as Any; runSyncCoroutine casts this to InstallReferrerReader.
                InstallReferrerReader(clientFactory, preferencesStore, settings, optionsProvider)
            }
            else -> {
                val shouldSendEventsHolder = config as ShouldSendEventsHolder
                // This logger and the tracker below are shared by the storage, processor, uploader
                // and RalvoLixImpl.
                val getLoggedUserId2 = CalendarDayLogger("RalvoLix", false)
                val provider = AnalyticsTracker()
                val coroutineScopeHolder = CoroutineScopeHolder(context)
                val client = dependency as OkHttpClient
                // Retrofit uses the caller's OkHttpClient, so that client's interceptors and
                // timeouts apply. Moshi consults adapters in the order added, so a and
                // DebugEventAdapters take precedence over the reflective KotlinJsonAdapterFactory
                // added last; asLenient lets the converter accept JSON that strict parsing would
                // reject.
                val retrofit = Retrofit.Builder()
                    .baseUrl(NetworkEndpoints.Production.baseUrl)
                    .client(client)
                    .addConverterFactory(
                        MoshiConverterFactory.create(
                            Moshi.Builder()
                                .add(a)
                                .add(DebugEventAdapters)
                                .add(KotlinJsonAdapterFactory())
                                .build()
                        ).asLenient()
                    )
                    .build()
                    .create(RalvoLixApi::class.java)
                val networkRequestHandler = NetworkRequestHandler("productive_android", retrofit)
                // fallbackToDestructiveMigration drops and recreates the database when no
                // migration path exists, so stored debug events are lost on such a schema change.
                val dao = Room.databaseBuilder(context, CompleteDebugEventDatabase::class.java, "ralvolix_database")
                    .fallbackToDestructiveMigration()
                    .build().v()
                val debugEventStorage = DebugEventStorage(dao, provider)
                val debugEventCompletionHandler = CompleteDebugEvent.Companion::convert
                val systemClock = ClockProvider(3)
                val itemsAggregationProcessor = EventProcessorDependencies(systemClock, provider, debugEventCompletionHandler, coroutineScopeHolder, getLoggedUserId2)
                val jobM = BufferHelper()
                // The same networkRequestHandler is also passed to the setupper below, so upload
                // and setup share one API client.
                val concierge = UploadConfig(provider, jobM, networkRequestHandler, getLoggedUserId2)
                // A corrupt install feature file is replaced with the DefaultValueFactory result
                // rather than making reads fail.
                val getDisplayDensity = DataStoreFactory.create(
                    serializer = InstallFeatureSerializer,
                    corruptionHandler = ReplaceFileCorruptionHandler(DefaultValueFactory(5)),
                    produceFile = StorageFileProvider(1, context)
                )
                val adapters = InstallFeature(getDisplayDensity, UuidSupplier())
                // lazy defers both context-derived values until ConfigProvider first reads them.
                val lazyContextValue = lazy(ContextBoundFactory(context, 1))
                val lazyDeviceValue = lazy(ContextValueFactory(context, 2))
                val configProvider = ConfigProvider(lazyContextValue, lazyDeviceValue)
                // Receives the holder's value as read at this point, not the holder itself.
                val ralvoLixSetupper = RalvoLixSetupper(adapters, coroutineScopeHolder, networkRequestHandler, configProvider, shouldSendEventsHolder.value, Duration.ZERO)
                val valueSupplier = ValueSupplier(8)
                val idFactory = IdFactory
                // Returned as Any, so the caller must cast it to the expected type.
                RalvoLixImpl(provider, getLoggedUserId2, debugEventStorage, ralvoLixSetupper, itemsAggregationProcessor, concierge, idFactory, valueSupplier, adapters)
            }
        }
    }
}
