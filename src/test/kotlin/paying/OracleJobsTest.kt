package paying

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.legal.OracleLegalAcceptanceManager
import app.legal3.AnalyticsTrackersSetup
import app.oracle.BaseUrlResolver
import app.oracle.OracleEndpointProviderImpl
import app.privacy.PrivacySettingsRepositoryImpl
import app.privacy.TrackerManager
import app.privacy.applyPrivacySettings
import app.zenrotec.ZenroTecDatastore
import com.brivirel.productive.legal.LegalUpdateActivity
import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity
import com.dormevan.pico.domain.entities.PicoEvent
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import legal.LegalModule
import observation.PicoObserver
import okhttp3.OkHttpClient
import oracle.OracleRemoteSource
import oracle.OracleResponseDataStoreImpl
import oracle2.OracleSettingsEntityStore
import oracle2.OracleSettingsLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.forceupdate.ForceUpdaterMinVersionLambda
import app.forceupdate.ForceUpdaterRecommendedVersionLambda
import app.forceupdate2.ForceUpdaterImpl
import com.brivirel.productive.R
import com.dormevan.forceupdater.internal.ForceUpdateActivity
import com.dormevan.oracle.brimedex.RedeemGiftCodeActivity
import com.google.android.material.textfield.TextInputEditText
import java.time.Duration
import pico.init.PicoTracker
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Oracle-backed jobs against a local server standing in for the app's server: the legal notice
 * and its acceptance, the force-update prompt, and gift-code errors.
 */
@RunWith(RobolectricTestRunner::class)
class OracleJobsTest {
    private lateinit var server: HttpServer
    private val posted = Collections.synchronizedList(mutableListOf<String>())
    @Volatile private var acceptedTos = "1"

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v2/users/setup") { exchange ->
            val body = """{"settings":{"__terms_of_service_version__":"2","__terms_of_service_url__":"https://terms.example",
                "__privacy_notice_version__":"1","__privacy_notice_url__":"https://privacy.example","is_in_app_tracking_enabled":false,"min_required_build_number":999999},
                "me":{"terms_of_service":{"last_accepted_version":"$acceptedTos"},"privacy_notice":{"last_acknowledged_version":"1"}}}"""
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.createContext("/v2/users/legal") { exchange ->
            posted += exchange.requestBody.readBytes().decodeToString()
            acceptedTos = "2"
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.createContext("/v2/users/gift_code/redeem") { exchange ->
            val body = """{"error":true,"message":"invalid","error_code":820}""".toByteArray()
            exchange.sendResponseHeaders(400, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        // DefaultApp starts Koin for every test's application.
        org.koin.core.context.stopKoin()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private suspend fun oracleService(): OracleRemoteSource {
        val endpoints = ZenroTecDatastore(app)
        endpoints.dataStore.edit { it[endpoints.overrideKey] = "http://127.0.0.1:${server.address.port}" }
        return OracleRemoteSource(BaseUrlResolver(endpoints), OkHttpClient())
    }

    @Test
    fun newerTermsShowTheNoticeAndAcceptancePostsTheVersions() = runBlocking {
        val service = oracleService()
        val responses = OracleResponseDataStoreImpl(app)
        val endpointProvider = OracleEndpointProviderImpl(service, responses)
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
            endpointProvider,
            service,
            pico,
            object : OracleSettingsLoader.MosaicTokenSource {
                override suspend fun currentUser() = null
                override fun clear() {}
            },
        )
        val legal = LegalModule(TrackerManager(PrivacySettingsRepositoryImpl(app)), OracleLegalAcceptanceManager(service, endpointProvider))
        settings.execute()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        applyPrivacySettings(activity, legal, settings, AnalyticsTrackersSetup(app, pico, legal))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LegalUpdateActivity::class.java.name, started.component?.className)
        assertTrue(legal.accept())
        assertTrue(posted.single().contains("\"terms_of_service\":{\"version\":\"2\"}"))
        assertTrue(!legal.isLegalUpdateRequired())
    }

    @Test
    fun buildBelowTheRequiredOneShowsTheForcedUpdatePrompt() = runBlocking {
        val endpointProvider = OracleEndpointProviderImpl(oracleService(), OracleResponseDataStoreImpl(app))
        endpointProvider.fetch(1, 5_000L, null)
        ForceUpdaterImpl(app, ForceUpdaterMinVersionLambda(endpointProvider), ForceUpdaterRecommendedVersionLambda(endpointProvider))
            .showForceUpdateAlertIfNeeded()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ForceUpdateActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("key-is-update-forced", false))
    }

    @Test
    fun anUnknownGiftCodeShowsTheCodesError() {
        RedeemGiftCodeActivity.oracleService = runBlocking { oracleService() }
        val activity = Robolectric.buildActivity(RedeemGiftCodeActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.edit_text)!!.setText("UNKNOWN")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(activity.getString(R.string.error_secret_menu_gift_code_not_valid), ShadowToast.getTextOfLatestToast())
    }
}
