/*
 * Assembles the Oracle remote source from a copy of the injected OkHttp client with a logging
 * interceptor, a response store, a session service, a base-URL resolver and an OracleConfig. The
 * config bundles the data source and the request factory, which share a Json configured by
 * OracleJsonMapper. The response store, ad data store and log tag are each obtained once per call
 * and handed to several components, so those components share them. The ad data store is created
 * only on the first call and reused on later ones.
 */
package app.oracle

import Jh.Json
import android.content.Context
import app.di2.SessionProviderFactory
import app.install.InstallStore
import app.log.EventLogger
import app.productive.concierge.Preferences
import app.ui.model.AnalyticsTracker
import datastore.AdDataStore
import datastore.AdDataStoreImpl
import installreferrer.InstallReferrerRegistry
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import oracle.ContextHolder
import oracle.HttpClientWrapper
import oracle.OracleConfig
import oracle.OracleDataSource
import oracle.OracleRemoteSource
import oracle.OracleRequestFactory
import oracle.OracleResponseDataStore
import oracle.OracleSessionService
import oracle.PeriodBucketDeserializer
import referrer.InstallReferrerCollector

class OracleServicesFactory(
    private val settingsStore: SessionProviderFactory,
    private val httpClient: OkHttpClient,
    private val context: Context,
    private val preferences: AnalyticsTracker,
    private val environment: Preferences,
    private val logger: InstallStore,
) : () -> OracleRemoteSource {
    override fun invoke(): OracleRemoteSource {
        val logTag = EventLogger("Oracle", false)

        val interceptor = HttpLoggingInterceptor()
        // NONE level keeps headers and request and response bodies of calls made through
        // okHttpClient out of the device log.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        // newBuilder starts from the injected client's settings and adds the interceptor only to
        // this copy, so the injected client itself is left unchanged.
        val okHttpClient =
            httpClient.newBuilder()
                .addInterceptor(interceptor)
                .build()

        val oracleResponseDataStore =
            OracleResponseDataStore.getInstance(
                PeriodBucketDeserializer(false, context, preferences),
            )

        // Lazily created shared instance, guarded by double-checked locking
        val adProvider =
            AdDataStore.instance ?: synchronized(AdDataStore) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance. The first thread stores its instance, and the other
                // reuses it.
                AdDataStore.instance ?: AdDataStoreImpl(context, preferences).also { AdDataStore.instance = it }
            }

        val sessionService =
            OracleSessionService(
                logger,
                oracleResponseDataStore,
                ContextHolder(context),
                settingsStore,
                context,
                environment,
                adProvider,
                InstallReferrerCollector(InstallReferrerRegistry.sources),
            )

        // OracleJsonMapper is applied as the builder action, so the data source and the request
        // factory below use one identically configured Json.
        val oracleJson = Json(builderAction = OracleJsonMapper)

        val baseUrlResolver =
            BaseUrlResolver(
                settingsStore = settingsStore,
                endpointRepository = ZenroTecDatastore.get(context),
            )
        val oracleDataSource =
            OracleDataSource(
                HttpClientWrapper(okHttpClient),
                logTag,
                preferences,
                false,
                oracleJson,
            )
        val oracleRequestFactory = OracleRequestFactory(preferences, false, oracleJson)
        val oracleConfig =
            OracleConfig(
                oracleResponseDataStore,
                adProvider,
                oracleDataSource,
                oracleRequestFactory,
                logTag,
            )

        return OracleRemoteSource(
            settingsStore,
            baseUrlResolver,
            sessionService,
            okHttpClient,
            preferences,
            oracleConfig,
            logTag,
        )
    }
}
