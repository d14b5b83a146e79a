package paying

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.forceupdate.ForceUpdaterMinVersionLambda
import app.forceupdate.ForceUpdaterRecommendedVersionLambda
import app.forceupdate2.ForceUpdaterImpl
import app.legal3.AnalyticsTrackersSetup
import app.oracle.OracleEndpointProvider
import app.privacy.applyPrivacySettings
import app.productive.support.PrivacyBannerViewState
import app.productive.support.onAcceptAllClicked
import com.brivirel.productive.R
import com.brivirel.productive.legal.LegalUpdateActivity
import com.brivirel.productive.legal.PrivacyBannerActivity
import com.dormevan.forceupdater.internal.ForceUpdateActivity
import com.dormevan.oracle.brimedex.RedeemGiftCodeActivity
import com.google.android.material.textfield.TextInputEditText
import java.time.Duration
import kotlinx.coroutines.runBlocking
import legal.LegalModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Oracle-backed jobs against the local server: the legal notice, the force-update prompt, gift codes. */
@RunWith(RobolectricTestRunner::class)
class OracleJobsTest {
    private val backend = Backend()
    private val server = backend.server

    @After
    fun stop() = backend.stop()

    @Test
    fun newerTermsShowTheNoticeAndAcceptancePostsTheVersions() = runBlocking {
        server.settings += mapOf("__terms_of_service_version__" to "2", "__privacy_notice_version__" to "1")
        server.acceptedTermsVersion = "1"
        server.acknowledgedPrivacyVersion = "1"
        // The graph's legal module and setup, which the notice's activity reads too.
        val legal = GlobalContext.get().get<LegalModule>()
        GlobalContext.get().get<OracleEndpointProvider>().fetch(1, 5_000L, null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        applyPrivacySettings(activity, legal, backend.settings, AnalyticsTrackersSetup(backend.app, backend.pico, legal))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LegalUpdateActivity::class.java.name, started.component?.className)
        // The notice as the user sees it: its agree button (blank screen when its logo failed to draw).
        val notice = Robolectric.buildActivity(LegalUpdateActivity::class.java, started).setup().get()
        val agree = notice.getString(R.string.accept_agree)
        val deadline = System.currentTimeMillis() + 10_000
        while (semantics(notice.window.decorView).none { agree in it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString() } &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        semantics(notice.window.decorView).first { agree in it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString() }
            .parent!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(mapOf("version" to "2"), server.legalAcknowledgements.single()["terms_of_service"])
        assertTrue(notice.isFinishing)
        assertTrue(!legal.isLegalUpdateRequired())
    }

    private fun semantics(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { semantics(group.getChildAt(it)) } }.orEmpty()

    @Test
    fun buildBelowTheRequiredOneShowsTheForcedUpdatePrompt() = runBlocking {
        server.settings["min_required_build_number"] = 999999
        backend.endpointProvider.fetch(1, 5_000L, null)
        ForceUpdaterImpl(
            backend.app,
            ForceUpdaterMinVersionLambda(backend.endpointProvider),
            ForceUpdaterRecommendedVersionLambda(backend.endpointProvider),
        ).showForceUpdateAlertIfNeeded()

        val started = shadowOf(backend.app).nextStartedActivity
        assertEquals(ForceUpdateActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("key-is-update-forced", false))
    }

    @Test
    fun acceptingThePrivacyBannerStoresConsentForEveryTracker() {
        val legal = GlobalContext.get().get<LegalModule>()
        val trackers = legal.trackerManager
        runBlocking { AnalyticsTrackersSetup(backend.app, backend.pico, legal).setupTrackers(trackers) }
        // The banner as the first start shows it; its accept button calls onAcceptAllClicked.
        val banner = Robolectric.buildActivity(PrivacyBannerActivity::class.java).setup().get().state

        banner.onAcceptAllClicked()
        val deadline = System.currentTimeMillis() + 10_000
        while (banner.state.value.nextNavDestination == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }

        assertEquals(PrivacyBannerViewState.NavDestination.Close, banner.state.value.nextNavDestination)
        val consents = runBlocking { trackers.fetchConsents() }
        assertTrue(consents.isNotEmpty() && consents.values.all { it })
    }

    private fun redeem(code: String): CharSequence? {
        RedeemGiftCodeActivity.oracleService = backend.service
        Robolectric.buildActivity(RedeemGiftCodeActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.edit_text)!!.setText(code)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aRedeemedGiftCodeReachesTheServer() {
        server.giftCodes += "FRIENDS-2026"
        redeem("FRIENDS-2026")
        assertEquals(listOf("FRIENDS-2026"), server.redeemedGiftCodes)
    }

    @Test
    fun anUnknownGiftCodeShowsTheCodesError() {
        assertEquals(backend.app.getString(R.string.error_secret_menu_gift_code_not_valid), redeem("UNKNOWN"))
    }
}
