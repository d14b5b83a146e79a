/*
 * Shows a limited-time subscription offer. It picks a background from the view model's trigger,
 * then waits for product details from the base class. It looks up two products by the
 * configurator's IDs and, when both are found, shows the replaced product's price struck through
 * next to the offer price, plus a subscribe button. A one-second ticker drives a countdown that
 * writes minutes and seconds through the main scope, but only during the final hour. Both the
 * ticker and the main scope are cancelled in onDestroy.
 */
package com.brivirel.productive.platforms.sos.screens.ltoHabit

import android.graphics.Paint
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import arrow.core.Either
import arrow.core.extensions.either.applicative.applicative
import arrow.core.fix
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.productive.platforms.Platforms
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.databinding.ActivitySubsLtoHabitBinding
import com.brivirel.productive.platforms.sos.screens.SubsActivityBase
import com.brivirel.productive.platforms.sos.util.SkuDetailsUtils
import com.brivirel.productive.platforms.sos.util.SkuParser
import com.brivirel.productive.platforms.sos.util.SosUtil
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalTime

class LtoHabitSubsActivity : SubsActivityBase<LtoHabitSubsViewModel>() {

    /**
     * Built through the base class factory from the intent extras and the application, so the
     * trigger and configurator come from whatever the launching intent carried.
     */
    private val viewModel by viewModels<LtoHabitSubsViewModel> {
        SubsActivityBase.ViewModelFactory { LtoHabitSubsViewModel(intent.extras, application) }
    }
    override fun provideViewModel(): LtoHabitSubsViewModel {
        return viewModel
    }

    private val platforms: Platforms by inject()
    private val subsUtils: SkuParser by inject()
    private val subsHelper: SosUtil by inject()
    private val binding by viewBinding(ActivitySubsLtoHabitBinding::bind)

    private val scope = MainScope()
    /**
     * Emits every 1000 ms starting at once; the loop launched in onProductsDetails consumes it
     * until onDestroy cancels the channel.
     */
    private val timeChannel = ticker(delayMillis = 1000, initialDelayMillis = 0)
    /**
     * Pads to exactly two integer digits, so minute 5 shows as "05"; it formats countdown minutes
     * and seconds, not prices.
     */
    private val priceFormat = DecimalFormat().apply {
        minimumIntegerDigits = 2
        maximumIntegerDigits = 2
    }

    override fun setupContentView() {
        setContentView(R.layout.activity_subs_lto_habit)
        val background = when (viewModel.trigger) {
            "LTO_Read" -> R.drawable.read_background
            "LTO_Exercise" -> R.drawable.exercise_background
            "LTO_Water" -> R.drawable.water_background
            "LTO_Meditate" -> R.drawable.meditate_background
            else -> -1
        }
        binding.backgroundImage.setImageResource(background)
        binding.timeContainer.isVisible = true
        // Copies the root's current constraints, re-anchors the icon's start edge to the parent's
        // start, and applies the result back.
        ConstraintSet().run {
            clone(binding.rootContainer)
            clear(binding.iconImage.id, ConstraintSet.START)
            connect(
                binding.iconImage.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            applyTo(binding.rootContainer)
        }
        binding.iconImage.setOnClickListener {
            close()
        }
    }

    override fun onProductsDetails(details: ProductsDetails) {
        super.onProductsDetails(details)
        val skuDetails = subsUtils.findProduct(details, viewModel.configurator.productId)
        val skuDetailsToReplace =
            subsUtils.findProduct(details, viewModel.configurator.productIdToReplace)

        // Right only when both lookups succeeded, carrying a pair where a is the offered product
        // and b the one it replaces; a Left from either lookup skips all offer UI.
        when (val result = Either.applicative<Unit>().map(skuDetails, skuDetailsToReplace) { it }.fix()) {
            is Either.Right -> {
                binding.offerTextView.text = subsHelper.getOfferText(result.b.a, result.b.b)
                binding.offerTextView.isVisible = true
                binding.priceTextView1.text =
                    SkuDetailsUtils.getPrice(result.b.b.product.skuDetails)
                binding.priceTextView1.paintFlags =
                    binding.priceTextView1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.priceTextView1.isVisible = true
                binding.priceTextView2.text =
                    getPriceText(result.b.a.product.skuDetails)
                binding.priceTextView2.isVisible = true
                showSubscribeButton(
                    result.b.a.product.skuDetails,
                    getString(R.string.subs_lto_default_button_title)
                )
            }
            is Either.Left -> {
                //error
            }
        }

        // Countdown is shown only while less than an hour of the offer remains
        GlobalScope.launch {
            for (it in timeChannel) {
                // Milliseconds left until platforms.nowMillis() plus the configured timer seconds;
                // for example, if that end is 90 s after the current time, toTime is 90000.
                val toTime =
                    platforms.nowMillis() + TimeUnit.SECONDS.toMillis(viewModel.configurator.timer) - System.currentTimeMillis()
                if (toTime < 0 || toTime > TimeUnit.HOURS.toMillis(1)) {
                    continue
                }
                // 90000 ms gives 90 s, LocalTime 00:01:30, shown as "01" and "30"; the views are
                // touched only inside the main scope.
                val time = LocalTime.ofSecondOfDay(TimeUnit.MILLISECONDS.toSeconds(toTime))
                scope.launch {
                    binding.option3Text.text = priceFormat.format(time.minute)
                    binding.option5Text.text = priceFormat.format(time.second)
                }
            }
        }
    }

    private fun getPriceText(skuDetails: SkuDetails): String {
        // Years are checked before months, so a period with both gets the per-year suffix; with
        // neither, the suffix is empty and the price keeps a trailing space.
        val suffix = when {
            SkuDetailsUtils.getPeriod(skuDetails).years.value > 0 -> getString(R.string.subs_per_year)
            SkuDetailsUtils.getPeriod(skuDetails).months.value > 0 -> getString(R.string.subs_per_month)
            else -> ""
        }
        return SkuDetailsUtils.getPrice(skuDetails) + " " + suffix
    }

    private fun showSubscribeButton(
        skuDetails: SkuDetails,
        text: String
    ) {

        binding.subscriptionButton.text = text
        // The activity is passed along with the product so the view model can start the purchase.
        binding.subscriptionButton.setOnClickListener { viewModel.subscribe(skuDetails, this) }
        binding.subscriptionButton.isVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the ticker ends the GlobalScope loop, and cancelling scope drops pending text
        // updates.
        timeChannel.cancel()
        scope.cancel()
    }
}
