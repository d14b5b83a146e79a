package paying

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import app.oracle.OracleService
import app.schedule.ui.OnboardingStore
import com.brivirel.productive.R
import com.brivirel.productive.TestDefaultApp
import com.brivirel.productive.legal.LegalUpdateActivity
import com.brivirel.productive.legal.PrivacyBannerActivity
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.semanticsNodes
import com.brivirel.productive.today.startMain
import com.brivirel.productive.today.tapNode
import com.brivirel.productive.today.touch
import com.brivirel.productive.today.waitUntil
import com.dormevan.forceupdater.internal.ForceUpdateActivity
import com.dormevan.oracle.brimedex.RedeemGiftCodeActivity
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import legal.LegalModule
import oracle2.SettingsSource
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
import com.brivirel.productive.today.text

/** Oracle-backed jobs against the local server: the legal notice and the privacy banner (opened by a later start), the force-update prompt (opened by a new user's start), gift codes. */
@RunWith(RobolectricTestRunner::class)
class OracleJobsTest {
    private val backend = Backend()
    private val server = backend.server

    @After
    fun stop() = backend.stop()

    /** A later start (onboarding done): the splash runs the legal flow on its way to Today; the activity it starts of [type]. */
    private fun startedByTheStart(type: Class<*>): Intent {
        GlobalContext.get().get<OnboardingStore>().preferences.edit { putBoolean("onboarding_start_completed", true) }
        // The settings an earlier start loaded: the splash reads them without waiting for this start's load to begin
        // (its session observer's thread), and waits five seconds at most for it to end (too short on a loaded machine).
        val settings = GlobalContext.get().get<SettingsSource>()
        settings.execute()
        waitUntil { settings.invoke() != null }
        val (activity) = startMain()
        var started: Intent? = null
        waitUntil {
            started = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            started != null
        }
        return started!!
    }

    /** Taps (a finger down and up in the window) the button of the Compose screen of [activity] that reads [text], once it shows. */
    private fun tap(activity: Activity, text: String) {
        val button = { semanticsNodes(activity.window.decorView).firstOrNull { text in it.text() } }
        waitUntil { button() != null }
        tapNode(activity.window.decorView, button()!!)
        idle()
    }

    @Test
    fun newerTermsShowTheNoticeAndAcceptancePostsTheVersions() {
        server.settings += mapOf("__terms_of_service_version__" to "2", "__privacy_notice_version__" to "1")
        server.acceptedTermsVersion = "1"
        server.acknowledgedPrivacyVersion = "1"
        val started = startedByTheStart(LegalUpdateActivity::class.java)

        // The notice as the user sees it: its agree button (blank screen when its logo failed to draw).
        val notice = Robolectric.buildActivity(LegalUpdateActivity::class.java, started).setup().get()
        // Its text stands across the width of its column, as its agree button does (the text's link made it drop its layout).
        waitUntil { semanticsNodes(notice.window.decorView).any { "Terms of Service" in it.text() } }
        val text = semanticsNodes(notice.window.decorView).first { "Terms of Service" in it.text() }.boundsInWindow
        val agree = semanticsNodes(notice.window.decorView, merging = true).first { notice.getString(R.string.accept_agree) in it.text() }.boundsInWindow
        assertEquals(agree.left to agree.right, text.left to text.right)
        tap(notice, notice.getString(R.string.accept_agree))

        assertEquals(mapOf("version" to "2"), server.legalAcknowledgements.single()["terms_of_service"])
        assertTrue(notice.isFinishing)
        assertTrue(runBlocking { !GlobalContext.get().get<LegalModule>().isLegalUpdateRequired() })
    }

    /**
     * A new user's start (DefaultApp, then MainActivity) with setup naming [builds] (the app's build is Robolectric's 0): the
     * update prompts it opens once setup's settings are loaded ([count] awaited), each by whether it offers "Not now".
     */
    private fun updatePromptsOfTheStart(count: Int, vararg builds: Pair<String, Int>): List<Boolean> {
        server.settings += builds
        startMain()
        val prompts = mutableListOf<Intent>()
        val collect = { prompts += generateSequence { shadowOf(backend.app).nextStartedActivity }.filter { it.component?.className == ForceUpdateActivity::class.java.name } }
        waitUntil { collect(); prompts.size >= count && GlobalContext.get().get<SettingsSource>()() != null }
        idle()
        collect()
        return prompts.map { started ->
            val prompt = Robolectric.buildActivity(ForceUpdateActivity::class.java, started).setup().get()
            waitUntil { semanticsNodes(prompt.window.decorView).any { prompt.getString(R.string.force_update_update) in it.text() } }
            semanticsNodes(prompt.window.decorView).any { prompt.getString(R.string.force_update_later) in it.text() }
        }
    }

    @Test
    fun aRequiredBuildAboveTheAppsOpensTheForcedPrompt() {
        server.handsOutIdentity = false // setup's user without the (optional) authentication response loads all the same
        assertEquals(listOf(false), updatePromptsOfTheStart(1, "min_required_build_number" to 1))
    }

    @Test
    fun aSuggestedBuildAboveTheAppsOpensTheDismissiblePrompt() = assertEquals(listOf(true), updatePromptsOfTheStart(1, "min_suggested_build_number" to 1))

    @Test
    fun noBuildAboveTheAppsOpensNoPrompt() =
        assertEquals(emptyList<Boolean>(), updatePromptsOfTheStart(0, "min_required_build_number" to 0, "min_suggested_build_number" to 0))

    @Test
    fun acceptingThePrivacyBannerStoresConsentForEveryTracker() {
        server.settings["is_in_app_tracking_enabled"] = true
        val started = startedByTheStart(PrivacyBannerActivity::class.java)

        val banner = Robolectric.buildActivity(PrivacyBannerActivity::class.java, started).setup().get()
        // The notice's link opens it each time (back from the browser, a second tap opened nothing).
        repeat(2) {
            tap(banner, banner.getString(R.string.privacy_banner_privacy_policy))
            waitUntil { shadowOf(banner).nextStartedActivity?.action == Intent.ACTION_VIEW }
        }
        tap(banner, banner.getString(R.string.privacy_banner_accept_all))

        assertTrue(banner.isFinishing)
        val consents = runBlocking { GlobalContext.get().get<LegalModule>().trackerManager.fetchConsents() }
        assertTrue(consents.isNotEmpty() && consents.values.all { it })
        // The consents reach the start's event collector, with the app's Pico on; the tap's own event, tracked
        // before the consent, is not sent (the Pico sends nothing without it).
        waitUntil { TestDefaultApp.server.events.any { it["type"] == "privacy_consents_updated" && (it["data"] as? Map<*, *>)?.get("pico_profiling") == true } }
        assertTrue(TestDefaultApp.server.events.none { it["type"] == "privacy_banner_accept_all" })
    }

    private fun redeem(code: String): CharSequence? {
        // As the debug menu's gift-code item hands it the graph's service (its starter stays out: README, Paying).
        RedeemGiftCodeActivity.oracleService = GlobalContext.get().get<OracleService>()
        Robolectric.buildActivity(RedeemGiftCodeActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.edit_text)!!.setText(code)
        touch(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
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
