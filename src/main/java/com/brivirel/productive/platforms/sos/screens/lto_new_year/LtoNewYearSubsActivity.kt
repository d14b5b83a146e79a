/*
 * Shows a limited-time subscription offer that pairs a monthly and a yearly product, with a
 * countdown during the offer's last hour. The configurator supplies both SKUs to buildOfferNames.
 * applyOffers looks both up in the returned offer details and reveals the offer text, prices and
 * subscribe button only when both are found. applyConfigurator places the close button and starts
 * a loop over the ticker that recomputes the remaining time each second and posts minute and
 * second text to the main-thread scope. onDestroy cancels the ticker, which ends that loop, and
 * cancels the scope.
 */
package com.brivirel.productive.platforms.sos.screens.lto_new_year

import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import arrow.core.Option
import arrow.core.extensions.option.apply.mapN
import arrow.core.getOrElse
import com.brivirel.billing.subs.offer.OfferDetails
import com.brivirel.billing.subs.offer.OfferNames
import com.brivirel.billing.ui.screen.config.Position
import com.brivirel.productive.platforms.PlatformsPreferences
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.sos.screens.BaseSubsActivity
import com.brivirel.productive.platforms.sos.util.PriceCalc
import com.brivirel.productive.platforms.sos.util.SkuParser
import f0.b0.f
import org.koin.android.ext.android.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class LtoNewYearSubsActivity : BaseSubsActivity<SubsConfigurator>() {

    private val preferences: PlatformsPreferences by inject()
    val skuParser: SkuParser by inject()
    private val priceCalc: PriceCalc by inject()
    /**
     * Runs the view updates on the main thread, since the countdown loop runs off it.
     * SupervisorJob keeps one failed update from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Emits every second, with the first tick immediately. The countdown loop iterates over it, so
     * cancelling it is what stops that loop.
     */
    private val ticker = ticker(delayMillis = 1_000L, initialDelayMillis = 0L)
    /**
     * Pads to exactly two digits, so 5 becomes "05". The minutes and seconds passed here never
     * exceed 59.
     */
    private val timeFormat = DecimalFormat().apply {
        minimumIntegerDigits = 2
        maximumIntegerDigits = 2
    }

    override fun setupContentView() {
        setContentView(R.layout.activity_subs_lto_new_year)
    }

    override fun buildOfferNames(): OfferNames {
        // The monthly SKU goes first, then the yearly one. An absent one is skipped, so the list
        // may hold zero, one or two names.
        val skus = ArrayList<String>()
        configurator.monthly.fold({}, { skus.add(it) })
        configurator.yearly.fold({}, { skus.add(it) })
        return OfferNames(skus, null)
    }

    override fun applyOffers(details: OfferDetails) {
        // Without SKU details nothing is revealed, and the views keep the visibility set by the
        // layout.
        if (details.skuDetails == null) return
        val productMonthlyOffer = skuParser.findProduct(details, configurator.monthly)
        val productYearlyOffer = skuParser.findProduct(details, configurator.yearly)
        // The block runs only when both products are found. The monthly one becomes product and
        // the yearly one becomes productToReplace.
        Option.mapN(productMonthlyOffer, productYearlyOffer) { (product, productToReplace) ->
            findViewById<AppCompatTextView>(R.id.offerTextView).apply {
                text = priceCalc.calculateOffer(product, productToReplace)
                visibility = View.VISIBLE
            }
            findViewById<AppCompatTextView>(R.id.priceTextView1).apply {
                text = productToReplace.details.skuDetails.b()
                // Adds strike-through to the existing paint flags rather than replacing them.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                visibility = View.VISIBLE
            }
            val productSkuDetails = product.details.skuDetails
            // An unparsable period yields an empty string, which leaves the text with a trailing
            // space.
            val periodText = skuParser.parsePeriod(productSkuDetails.subscriptionPeriod)
                .map(PriceCallback(this@LtoNewYearSubsActivity))
                .getOrElse { "" }
            findViewById<AppCompatTextView>(R.id.priceTextView2).apply {
                text = "${productSkuDetails.b()} $periodText"
                visibility = View.VISIBLE
            }
            findViewById<AppCompatButton>(R.id.subscriptionButton).apply {
                // The click listener is handed the monthly product, not the yearly one.
                setOnClickListener(SubsClickListener(this@LtoNewYearSubsActivity,
                    product))
                visibility = View.VISIBLE
            }
        }
    }

    override fun applyConfigurator(configurator: SubsConfigurator) {
        // With no position configured, the close button keeps its layout constraints.
        configurator.closeButtonPosition.fold({}, { position ->
            findViewById<ConstraintLayout>(R.id.constraintLayout).let {
                ConstraintSet().apply {
                    c(it)
                    a(findViewById<AppCompatImageView>(R.id.closeButton).id, ConstraintSet.START)
                    // RIGHT pins the button's end to the parent's end. Every other position pins
                    // its start to the parent's start.
                    when (position) {
                        Position.RIGHT -> {
                            connect(findViewById<AppCompatImageView>(R.id.closeButton).id,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END)
                        }
                        else -> {
                            connect(findViewById<AppCompatImageView>(R.id.closeButton).id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START)
                        }
                    }
                    b(it)
                }
            }
        })
        // The click handler is set whether or not a position was configured.
        findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
            onCloseButtonClick()
        }
        GlobalScope.launch {
            for (i in ticker) {
                // A missing start time reads as 0, which puts the remaining time far below zero,
                // so the countdown stays hidden.
                val startTimeMillis = preferences.sharedPreferences.getLong("subs.lto.starttime", 0L)
                val durationSeconds = configurator.offerDuration.map(DurationMapper).getOrElse { 0L }
                // Example: a duration of 86,400 s, a start of 1,000,000,000 ms and a current time
                // of 1,083,000,000 ms give 86,400,000 + 1,000,000,000 - 1,083,000,000 = 3,400,000
                // ms left.
                val remainingMillis = TimeUnit.SECONDS.toMillis(durationSeconds) + startTimeMillis - System.currentTimeMillis()
                // The countdown is only shown during the last hour of the offer.
                if (remainingMillis >= 0L && remainingMillis <= TimeUnit.HOURS.toMillis(1L)) {
                    // 3,400,000 ms becomes 3,400 s, which is 00:56:40 and is shown as 56 and 40.
                    // The one-hour check keeps the value within the range ofSecondOfDay accepts.
                    val counter = LocalTime.ofSecondOfDay(TimeUnit.MILLISECONDS.toSeconds(remainingMillis))
                    // Views are touched only through the main-thread scope, because this loop runs
                    // in GlobalScope on a background dispatcher.
                    scope.launch {
                        findViewById<AppCompatTextView>(R.id.timeTextView1).text =
                            timeFormat.format(counter.minute)
                        findViewById<AppCompatTextView>(R.id.timeTextView3).text =
                            timeFormat.format(counter.second)
                    }
                }
            }
        }
    }

    override fun createConfigurator(): SubsConfigurator {
        // The configurator is given the intent's extras, reached by flatMap from the intent.
        return SubsConfigurator(f.b(intent).flatMap {
            f.b(it.extras)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the ticker ends the GlobalScope loop, which cancelling the scope alone would
        // not reach. Cancelling the scope drops pending view updates.
        ticker.cancel()
        scope.cancel()
    }

}
