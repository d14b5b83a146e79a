/*
 * Shows a limited-time subscription offer with an on-screen countdown driven by a one-second
 * ticker. Once product details arrive, a background coroutine reads each tick and works out the
 * time left from the onboarding start time plus the configured timer. It then hands the minute and
 * second to the main scope for display. onDestroy cancels both the ticker and that scope, which
 * ends the loop and any pending view updates.
 */
package com.brivirel.productive.platforms.sos.screens.popupOffer

import android.view.View
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dormevan.monopoly.product.ProductDetails
import com.brivirel.productive.platforms.ProductComponent
import com.brivirel.productive.platforms.databinding.ActivitySubsPopupOfferBinding
import app.paywall2.PaywallActivity.ViewModelFactory
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalTime

class LtoOnboardingSubsActivity : PopupOfferSubsActivity<PopupOfferSubsViewModel>() {

    private val binding by viewBinding(ActivitySubsPopupOfferBinding::bind)

    private val productComponent: ProductComponent by inject()

    /**
     * The factory builds the view model from the launching intent's extras and the application.
     */
    override val viewModel: PopupOfferSubsViewModel by viewModels {
        ViewModelFactory<PopupOfferSubsViewModel> {
            PopupOfferSubsViewModel(intent.extras, application)
        }
    }

    private val scope = MainScope()
    /**
     * Emits at once, then every 1000 ms, feeding the countdown loop started in onProductsDetails.
     */
    private val ticker = ticker(delayMillis = 1000, initialDelayMillis = 0)

    /**
     * Pads or trims to exactly two integer digits, so 5 is shown as "05".
     */
    private val timeFormat = DecimalFormat().apply {
        minimumIntegerDigits = 2
        maximumIntegerDigits = 2
    }

    override fun onDestroy() {
        super.onDestroy()
        ticker.cancel()
        scope.cancel()
    }

    override fun showTimeContainer() {
        super.showTimeContainer()
        binding.timeContainer.visibility = View.VISIBLE
    }

    override fun onProductsDetails(details: ProductDetails) {
        super.onProductsDetails(details)
        GlobalScope.launch {
            // Every tick, shows the remaining offer time once less than an hour is left
            for (ev in ticker) {
                // The timer is in seconds. For example, a start of 1 000 000 ms, a timer of 600 s
                // and now at 1 475 000 ms gives 125 000 ms left.
                val durationMillis = productComponent.onboardingStartTime() +
                        TimeUnit.SECONDS.toMillis(viewModel.configurator.timer) -
                        System.currentTimeMillis()
                // Outside the last hour, or once time has run out and the value is negative, the
                // text is left unchanged.
                if (durationMillis in 0..TimeUnit.HOURS.toMillis(1)) {
                    // 125 000 ms becomes 125 s, which is 00:02:05 and is shown as "02" and "05";
                    // the hour is never displayed.
                    val time = LocalTime.ofSecondOfDay(TimeUnit.MILLISECONDS.toSeconds(durationMillis))
                    // The loop runs in GlobalScope off the main thread, so the view writes are
                    // posted to the main scope.
                    scope.launch {
                        binding.featureText1.text = timeFormat.format(time.minute)
                        binding.featureText3.text = timeFormat.format(time.second)
                    }
                }
            }
        }
    }
}
