package paying

import androidx.fragment.app.FragmentActivity
import app.paywall.PaywallLauncher
import app.paywall2.PaywallRepository
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallConfigurator
import kotlinx.coroutines.runBlocking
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
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        PaywallLauncher(PaywallRepository(backend.settings)).openPaywall("Today Screen")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebUiPaywallActivity::class.java.name, started.component?.className)
        assertEquals("Today Screen", started.getStringExtra("source"))
        val configurator = started.getParcelableExtra<WebUiPaywallConfigurator>("CONFIGURATOR")!!
        assertEquals("https://paywall.example/today/index.html", configurator.webPaywall.link)
        assertEquals(listOf("productive_android.1w", "productive_android.1y"), configurator.webPaywall.productIds)
    }
}
