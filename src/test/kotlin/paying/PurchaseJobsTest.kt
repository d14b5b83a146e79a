package paying

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import app.billing.Purchase
import app.billing.PurchaseState
import app.config.strings.PreferenceStore
import app.paywall.PaywallLauncher
import app.paywall.errors.PurchaseError
import app.paywall.webui.WebUiPaywallViewModel
import app.paywall2.PaywallRepository
import com.brivirel.productive.R
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.today.waitUntil
import com.dormevan.webui.WebUIView
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import playbilling.PlayBillingStandIn
import app.paywall.webui.WebUiEventListener

/** Buying and restoring through the Play Billing stand-in: nothing ends paid, the premium gate stays locked. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {
    private val backend = Backend()
    private lateinit var activity: FragmentActivity
    private lateinit var model: WebUiPaywallViewModel
    private lateinit var started: Intent

    @Before
    fun openPaywall() = runBlocking {
        backend.settings.execute()
        backend.settings.resume() // the paywall reads the loaded settings without waiting
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The roadmap's spot: the segment config names no native offer for it, so its paywall is the web one.
        PaywallLauncher(PaywallRepository(backend.settings)).openPaywall("Roadmap_End")
        started = shadowOf(activity).nextStartedActivity
        model = WebUiPaywallViewModel(started.extras!!, backend.app)
    }

    @After
    fun stop() {
        PlayBillingStandIn.purchases.value = emptyList()
        backend.stop()
    }

    @Test
    fun thePagesPurchaseButtonEndsInTheErrorAndUnpaid() {
        val paywall = Robolectric.buildActivity(WebUiPaywallActivity::class.java, started).create().start().resume().get() // not drawn, as in PaywallJobsTest
        // The page's purchase button: its event reaches the paywall's handler on the WebView's bridge thread, not the main one.
        val onEvent = WebUiPaywallActivity::class.java.getDeclaredMethod("handleWebUIEvent", String::class.java, String::class.java).apply { isAccessible = true }
        thread { onEvent.invoke(paywall, "purchase", """{"productId":"productive_android.1y_t60"}""") }.join()

        waitUntil { paywall.viewModel.errors.value is PurchaseError } // after the products' error (the stand-in sells nothing)
        assertTrue(paywall.viewModel.errors.value is PurchaseError)
        assertFalse(paywall.viewModel.isPurchased)
        assertFalse(PreferenceStore(backend.app).readFlag())
    }

    @Test
    fun thePagesErrorShowsTheErrorDialog() {
        val (_, page) = pageOfPaywall()
        page("sendError", "no products")
        shadowOf(Looper.getMainLooper()).idle()

        // Beside the products' error (the stand-in sells nothing), the page's: its generic message.
        val shown = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }
        assertTrue(backend.app.getString(R.string.common_something_went_wrong) in shown)
    }

    @Test
    fun thePagesCloseClosesThePaywall() { // finish() and the dismissed event run on the bridge thread as well
        val (paywall, page) = pageOfPaywall()
        page("sendEvent", "close")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(paywall.isFinishing)
    }

    /**
     * The paywall (not drawn, as in PaywallJobsTest: a drawn one's Compose frames went on into later tests) with a page
     * view joined to it as its host joins it, and a call of the page's "Android" object, made as the page makes it: on
     * the WebView's bridge thread, not the main one.
     */
    private fun pageOfPaywall(): Pair<WebUiPaywallActivity, (String, String) -> Unit> {
        val paywall = Robolectric.buildActivity(WebUiPaywallActivity::class.java, started).create().start().resume().get()
        val view = WebUIView(paywall, null).apply {
            setOnErrorListener(WebUiEventListener(paywall))
            setOnEventListener { name, params -> WebUiPaywallActivity::class.java.getDeclaredMethod("handleWebUIEvent", String::class.java, String::class.java).apply { isAccessible = true }.invoke(paywall, name, params) }
            loadPage(backend.server.url, 0, 0, emptyMap())
        }
        val page = shadowOf(view.webView).getJavascriptInterface("Android")
        return paywall to { method, arg -> thread { page.javaClass.getMethod(method, String::class.java).apply { isAccessible = true }.invoke(page, arg) }.join() }
    }

    @Test
    fun aStorePurchaseTheServerDoesNotVerifyKeepsTheGateLocked() = runBlocking {
        PlayBillingStandIn.purchases.value = listOf(
            Purchase("GPA.1", backend.app.packageName, "productive_android.1y_t60", 1L, "token-1", PurchaseState.PURCHASED, false, true),
        )

        assertEquals(false, model.productRepository.restorePurchases())
        assertEquals("token-1", backend.server.verifiedPurchases.single()["purchaseToken"])
        assertFalse(PreferenceStore(backend.app).readFlag())
    }
}
