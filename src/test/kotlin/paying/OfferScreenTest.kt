package paying

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.config.strings.PreferenceStore
import app.paywall.PaywallLauncher
import app.paywall.errors.PurchaseError
import app.paywall2.PaywallActivity
import app.paywall2.PaywallRepository
import com.brivirel.productive.R
import com.brivirel.productive.today.overlapping
import com.brivirel.productive.platforms.databinding.ActivitySubsFirstStepBinding
import com.brivirel.productive.platforms.sos.screens.firstStep.FirstStepSubsActivity
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialSubsActivity
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingSubsActivity
import com.dormevan.monopoly.Period
import com.dormevan.monopoly.TimeUnit
import com.dormevan.monopoly.product.BasePlan
import com.dormevan.monopoly.product.Offer
import com.dormevan.monopoly.product.PricingPhase
import com.dormevan.monopoly.product.ProductDetails
import com.dormevan.monopoly.product.RecurrenceMode
import com.dormevan.monopoly.product.SubscriptionProduct
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import playbilling.PlayBillingStandIn

/**
 * Spots for which setup names no web paywall open the segment config's native offers: the
 * onboarding's limited-time offer (closing it marks the offer shown), for most spots ("Today Screen")
 * "Inside New Tutorial", for the first habit "300%"; their purchase leaves the user unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class OfferScreenTest {
    private val backend = Backend()

    @After
    fun stop() {
        PlayBillingStandIn.products.clear()
        backend.stop()
    }

    /** Lets the products load and the screen lay out its texts. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    @Test
    fun theOnboardingOfferOpensAndItsPurchaseLeavesTheUserUnpaid() = runBlocking {
        backend.settings.execute()
        backend.settings.resume() // the paywall reads the loaded settings without waiting
        val product = "com.brivirel.to.do.list.01y_1499" // the segment config's offer
        PlayBillingStandIn.products[product] = SubscriptionProduct(product, product, product, "", listOf(BasePlan("y", Period(1, TimeUnit.YEAR), "€14.99", 14_990_000, "EUR", emptyList())))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        PaywallLauncher(PaywallRepository(backend.settings)).openPaywall("LTO_After_Building")

        val started = shadowOf(host).nextStartedActivity
        assertEquals(LtoOnboardingSubsActivity::class.java.name, started.component?.className)
        assertEquals("LTO_After_Building", started.getStringExtra("source"))
        val controller = Robolectric.buildActivity(LtoOnboardingSubsActivity::class.java, started).setup()
        val offer = controller.get()
        assertEquals(View.VISIBLE, offer.findViewById<View>(R.id.timeContainer)!!.visibility)
        settle()
        // Its price, under the timer, in the middle as the rest of the offer.
        val price = offer.findViewById<TextView>(R.id.priceText)!!
        assertEquals("€14.99", price.text.toString())
        assertEquals((price.parent as View).width / 2f, price.left + price.width / 2f, 1f)

        offer.findViewById<View>(R.id.purchaseButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(offer.viewModel.errors.value is PurchaseError)
        assertFalse(offer.viewModel.isPurchased)
        assertFalse(PreferenceStore(backend.app).readFlag())
        // The error's dialog, dismissed, leaves the offer open (a cleared error reached the screen's observer as null).
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(error.isShowing || offer.isFinishing)

        offer.findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue(offer.isFinishing)
        controller.pause().stop().destroy()
        assertTrue(PreferenceStore(backend.app).preferences.getBoolean("subs.lto.onboarding.shown", false))
    }

    /** Opens [spot] from a host, with the store (the stand-in) knowing [products]; the started screen, set up. */
    private fun <T : PaywallActivity<*>> open(spot: String, type: Class<T>, vararg products: String): T = runBlocking {
        backend.settings.execute()
        backend.settings.resume()
        for (id in products) PlayBillingStandIn.products[id] = object : ProductDetails {
            override val productId = id; override val name = id; override val title = id; override val description = ""
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PaywallLauncher(PaywallRepository(backend.settings)).openPaywall(spot)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(type.name, started.component?.className)
        Robolectric.buildActivity(type, started).setup().get()
    }

    /** Taps [buy]: the purchase through the stand-in fails and leaves the user unpaid; [close] closes the screen. */
    private fun buyAndClose(offer: PaywallActivity<*>, buy: View, close: View) {
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(offer.viewModel.errors.value is PurchaseError)
        assertFalse(offer.viewModel.isPurchased)
        assertFalse(PreferenceStore(backend.app).readFlag())
        close.performClick()
        assertTrue(offer.isFinishing)
    }

    /** The store (the stand-in) knows the yearly product with a 7-day free phase. */
    private fun storeYearlyTrial() {
        val trial = "com.brivirel.to.do.list.01y_07dt_2999"
        val free = Offer(trial, "y", "t", emptyList(), "o", listOf(PricingPhase(Period(7, TimeUnit.DAY), "", 0, "EUR", RecurrenceMode.NonRecurring())))
        PlayBillingStandIn.products[trial] = SubscriptionProduct(trial, trial, trial, "", listOf(BasePlan("y", Period(1, TimeUnit.YEAR), "€29.99", 29_990_000, "EUR", listOf(free))))
    }

    @Test
    fun theInsideTutorialOfferOpensForASpotWithoutAWebPaywall() {
        storeYearlyTrial()
        val offer = open("Today Screen", InsideTutorialSubsActivity::class.java, "com.brivirel.to.do.list.01m_0699")
        settle()
        // As pictured: the close button at the top start, where the activity pins it, and no view over another.
        assertEquals(offer.binding.rootContainer.paddingLeft, offer.binding.backImage.left)
        assertEquals(emptyList<Pair<Int, Int>>(), overlapping(offer.binding.rootContainer))
        assertEquals(View.VISIBLE, offer.binding.subscriptionButton.visibility)
        assertEquals("7 days free, then €29.99 per year", offer.binding.descriptionTextView.text.toString())
        buyAndClose(offer, offer.binding.topTrialButton, offer.binding.backImage)
    }

    @Test
    fun theFirstHabitSpotOpensTheThreeHundredOffer() {
        storeYearlyTrial()
        val offer = open("First habit", FirstStepSubsActivity::class.java)
        val binding = ActivitySubsFirstStepBinding.bind(offer.findViewById<View>(R.id.main_layout)!!.parent as View)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(binding.root.paddingLeft, binding.backImage.left)
        assertEquals(offer.getString(R.string.offers_three_hundred_title), binding.titleText.text.toString())
        // The trial line: its days free, then the yearly description with the trial's length.
        assertEquals("7 days free, then 7 trial descripion year", binding.descriptionTextView2.text.toString())
        assertEquals(View.VISIBLE, binding.topTrialButton.visibility)
        buyAndClose(offer, binding.topTrialButton, binding.backImage)
    }
}
