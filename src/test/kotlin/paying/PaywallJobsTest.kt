package paying

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.oracle.BaseUrlResolver
import app.oracle.OracleEndpointProviderImpl
import app.paywall.PaywallLauncher
import app.paywall2.PaywallRepository
import app.zenrotec.ZenroTecDatastore
import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallConfigurator
import com.dormevan.pico.domain.entities.PicoEvent
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import observation.PicoObserver
import okhttp3.OkHttpClient
import oracle.OracleRemoteSource
import oracle.OracleResponseDataStoreImpl
import oracle2.OracleSettingsEntityStore
import oracle2.OracleSettingsLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pico.init.PicoTracker

/**
 * "Try free" (the Today screen's trigger) opens the web paywall that the app server's setup
 * returned for that trigger, with its products.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallJobsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v2/users/setup") { exchange ->
            val body = """{"settings":{"web_paywalls":{"Today Screen":{"link":"https://paywall.example/today/index.html",
                "products":{"weekly":"productive_android.1w","yearly":"productive_android.1y"}}}}}"""
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        org.koin.core.context.stopKoin()
    }

    @Test
    fun tryFreeOpensTheWebPaywallWithTheProductsOfSetup() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val endpoints = ZenroTecDatastore(app)
        endpoints.dataStore.edit { it[endpoints.overrideKey] = "http://127.0.0.1:${server.address.port}" }
        val service = OracleRemoteSource(BaseUrlResolver(endpoints), OkHttpClient())
        val responses = OracleResponseDataStoreImpl(app)
        val pico = object : PicoTracker {
            override fun trackEvent(event: PicoEvent) {}
            override fun setTrackingEnabled(enabled: Boolean) {}
            override fun isTrackingEnabled() = false
            override fun reset() {}
            override fun registerObserver(observer: PicoObserver) {}
            override fun hasConsent() = false
        }
        val settings = OracleSettingsLoader(
            OracleSettingsEntityStore(responses, Moshi.Builder().build().adapter(OracleSettingsEntity::class.java)),
            OracleEndpointProviderImpl(service, responses),
            service,
            pico,
            object : OracleSettingsLoader.MosaicTokenSource {
                override suspend fun currentUser() = null
                override fun clear() {}
            },
        )
        settings.execute()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        PaywallLauncher(PaywallRepository(settings)).openPaywall("Today Screen")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals("Today Screen", started.getStringExtra("source"))
        val configurator = started.getParcelableExtra<WebUiPaywallConfigurator>("CONFIGURATOR")!!
        assertEquals("https://paywall.example/today/index.html", configurator.webPaywall.link)
        assertEquals(listOf("productive_android.1w", "productive_android.1y"), configurator.webPaywall.productIds)
    }
}
