package paying

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.config.strings.PreferenceStore
import app.paywall.PaywallLauncher
import app.paywall.errors.PurchaseError
import app.paywall2.PaywallRepository
import com.brivirel.productive.R
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingSubsActivity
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

/**
 * The onboarding's spot, for which setup names no web paywall, opens the segment config's native
 * limited-time offer; its purchase leaves the user unpaid, and closing it marks the offer shown.
 */
@RunWith(RobolectricTestRunner::class)
class OfferScreenTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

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
}
