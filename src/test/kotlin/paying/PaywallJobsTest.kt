package paying

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.paywall.errors.PurchaseError
import app.session.SessionTracker
import com.brivirel.productive.R
import com.brivirel.productive.today.idle
import com.brivirel.productive.today.startMain
import kotlin.concurrent.thread
import oracle2.SettingsSource
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import androidx.fragment.app.FragmentActivity
import app.config.strings.PreferenceStore
import app.paywall.PaywallLauncher
import app.paywall2.PaywallRepository
import com.brivirel.productive.TestDefaultApp
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.today.waitUntil
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallConfigurator
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import com.dormevan.webui.entities.ProductsEvent
import com.dormevan.monopoly.Period
import com.dormevan.monopoly.TimeUnit
import com.dormevan.monopoly.product.BasePlan
import com.dormevan.monopoly.product.SubscriptionProduct
import playbilling.PlayBillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Try free" (the Today screen's trigger) opens the web paywall that setup returned, with its products. */
@RunWith(RobolectricTestRunner::class)
class PaywallJobsTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    @Test
    fun tryFreeOpensTheWebPaywallWithTheProductsOfSetup() = runBlocking {
        backend.server.settings["web_paywalls"] = mapOf(
            "Today Screen" to mapOf(
                "link" to "https://paywall.example/today/index.html",
                "products" to mapOf("weekly" to "productive_android.1w", "yearly" to "productive_android.1y"),
            ),
        )
        backend.settings.execute()
        backend.settings.resume() // the paywall reads the loaded settings without waiting
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()

        PaywallLauncher(PaywallRepository(backend.settings)).openPaywall("Today Screen")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals("Today Screen", started.getStringExtra("source"))
        val configurator = started.getParcelableExtra<WebUiPaywallConfigurator>("CONFIGURATOR")!!
        assertEquals("https://paywall.example/today/index.html", configurator.webPaywall.link)
        assertEquals(listOf("productive_android.1w", "productive_android.1y"), configurator.webPaywall.productIds)

        // The segment config (postSubsNotification) lets the open paywall post the subs notification once
        // the session stops (the app left from the paywall); its tap opens the paywall again.
        waitUntil { PreferenceStore(backend.app).preferences.getBoolean("subs.postnotification", false) }
        // Shown, it tracks paywall_shown (the graph's EventHandler, its Pico sink, the start's event collector).
        val shown = { TestDefaultApp.server.events.filter { it["type"] == "paywall_shown" }.map { it["data"] } }
        val before = shown().size
        val paywall = Robolectric.buildActivity(WebUiPaywallActivity::class.java, started).create().start().resume() // not drawn: its loading spinner never stops
        waitUntil { shown().size > before }
        assertEquals(mapOf("trigger" to "Today Screen", "is_first_paywall" to true, "paywall_type" to "web_ui"), shown().drop(before).single())
        host.pause().stop()
        paywall.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val posted = shadowOf(backend.app.getSystemService(NotificationManager::class.java)).getNotification(669)!!
        val reopens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(WebUiPaywallActivity::class.java.name, reopens.component?.className)
        assertEquals("Today Screen", reopens.getStringExtra("source"))
    }

    /** The same from the program's start: Today's "Try free" (MainActivity) opens setup's web paywall, whose purchase leaves the user unpaid. */
    @Test
    fun tryFreeOnTodayOpensTheWebPaywallOfSetupAndItsPurchaseLeavesTheUserUnpaid() {
        backend.server.settings["web_paywalls"] = mapOf(
            "Today Screen" to mapOf("link" to "https://paywall.example/today/index.html", "products" to mapOf("yearly" to "productive_android.1y")),
        )
        val product = "productive_android.1y" // known to the store stand-in (test code alone puts it there), so the paywall's products load
        PlayBillingStandIn.products[product] = SubscriptionProduct(product, product, product, "", listOf(BasePlan("y", Period(1, TimeUnit.YEAR), "€29.99", 29_990_000, "EUR", emptyList())))
        val settings = GlobalContext.get().get<SettingsSource>() // the graph's setup, loaded from the app's server
        settings.execute()
        waitUntil { settings.invoke() != null }
        val (activity, nav) = startMain()
        nav.navigate(R.id.daysFragment)
        idle()
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuTryFree).actionView!!.findViewById<View>(R.id.id_7f0a040b)!!.performClick()
        idle()

        val started = shadowOf(SessionTracker.getInstance().topActivity).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals(listOf("productive_android.1y"), started.getParcelableExtra<WebUiPaywallConfigurator>("CONFIGURATOR")!!.webPaywall.productIds)
        val paywall = Robolectric.buildActivity(WebUiPaywallActivity::class.java, started).create().start().resume().get()
        // Its load-time restore finds nothing: the store stand-in owns no purchase, so none is sent for verification,
        // the page hears the user may take the free trial, and the gate stays locked.
        val loaded = { runBlocking { paywall.viewModel.productsFlow.first() } as ProductsEvent.Loaded }
        waitUntil { !loaded().flag }
        assertEquals(true to emptyList<Any>(), loaded().data.getBoolean("isEligibleToFreeTrial") to backend.server.verifiedPurchases)
        assertFalse(paywall.viewModel.isPurchased || PreferenceStore(backend.app).readFlag())
        // The page's purchase button, on the WebView's bridge thread (PurchaseJobsTest).
        val onEvent = WebUiPaywallActivity::class.java.getDeclaredMethod("handleWebUIEvent", String::class.java, String::class.java).apply { isAccessible = true }
        thread { onEvent.invoke(paywall, "purchase", """{"productId":"productive_android.1y"}""") }.join()
        waitUntil { paywall.viewModel.errors.value is PurchaseError }
        assertFalse(paywall.viewModel.isPurchased || PreferenceStore(backend.app).readFlag())
        PlayBillingStandIn.products.remove(product)
    }

    @Test
    fun withTheServerDownALaterLoadKeepsTheSettingsSetupStored() = runBlocking {
        backend.server.settings["web_paywalls"] = mapOf(
            "Today Screen" to mapOf("link" to "https://paywall.example/today/index.html", "products" to mapOf("weekly" to "productive_android.1w")),
        )
        backend.settings.execute()
        backend.settings.resume()
        backend.server.stop()
        // A later start's loader on the same store: its setup call fails, and it answers the stored settings.
        val later = backend.settingsLoader()
        later.execute()
        later.resume()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()

        PaywallLauncher(PaywallRepository(later)).openPaywall("Today Screen")

        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals(listOf("productive_android.1w"), started.getParcelableExtra<WebUiPaywallConfigurator>("CONFIGURATOR")!!.webPaywall.productIds)
    }
}
