package paying

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.config.strings.PreferenceStore
import app.paywall.PaywallLauncher
import app.paywall.errors.PurchaseError
import app.paywall2.PaywallRepository
import com.brivirel.productive.R
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialSubsActivity
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingSubsActivity
import com.dormevan.monopoly.product.ProductDetails
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playbilling.PlayBillingStandIn

/**
 * Spots for which setup names no web paywall open the segment config's native offers: the
 * onboarding's limited-time offer (closing it marks the offer shown) and, for most spots (J13's
 * "Today Screen"), "Inside New Tutorial"; their purchase leaves the user unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class OfferScreenTest {
    private val backend = Backend()

    @After
    fun stop() {
        PlayBillingStandIn.products.clear()
        backend.stop()
    }

    @Test
    fun theOnboardingOfferOpensAndItsPurchaseLeavesTheUserUnpaid() = runBlocking {
        backend.settings.execute()
        backend.settings.resume() // the paywall reads the loaded settings without waiting
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        PaywallLauncher(PaywallRepository(backend.settings)).openPaywall("LTO_After_Building")

        val started = shadowOf(host).nextStartedActivity
        assertEquals(LtoOnboardingSubsActivity::class.java.name, started.component?.className)
        assertEquals("LTO_After_Building", started.getStringExtra("source"))
        val controller = Robolectric.buildActivity(LtoOnboardingSubsActivity::class.java, started).setup()
        val offer = controller.get()
        assertEquals(View.VISIBLE, offer.findViewById<View>(R.id.timeContainer)!!.visibility)

        offer.findViewById<View>(R.id.purchaseButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(offer.viewModel.errors.value is PurchaseError)
        assertFalse(offer.viewModel.isPurchased)
        assertFalse(PreferenceStore(backend.app).readFlag())

        offer.findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue(offer.isFinishing)
        controller.pause().stop().destroy()
        assertTrue(PreferenceStore(backend.app).preferences.getBoolean("subs.lto.onboarding.shown", false))
    }

    @Test
    fun theInsideTutorialOfferOpensForASpotWithoutAWebPaywall() = runBlocking {
        backend.settings.execute()
        backend.settings.resume()
        // The store (the stand-in) knows the config's trial and monthly products.
        for (id in listOf("com.brivirel.to.do.list.01y_07dt_2999", "com.brivirel.to.do.list.01m_0699")) {
            PlayBillingStandIn.products[id] = object : ProductDetails {
                override val productId = id; override val name = id; override val title = id; override val description = ""
            }
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        PaywallLauncher(PaywallRepository(backend.settings)).openPaywall("Today Screen")

        val started = shadowOf(host).nextStartedActivity
        assertEquals(InsideTutorialSubsActivity::class.java.name, started.component?.className)
        val offer = Robolectric.buildActivity(InsideTutorialSubsActivity::class.java, started).setup().get()
        assertEquals(View.VISIBLE, offer.binding.subscriptionButton.visibility)

        offer.binding.topTrialButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(offer.viewModel.errors.value is PurchaseError)
        assertFalse(offer.viewModel.isPurchased)
        assertFalse(PreferenceStore(backend.app).readFlag())

        offer.binding.backImage.performClick()
        assertTrue(offer.isFinishing)
    }
}
