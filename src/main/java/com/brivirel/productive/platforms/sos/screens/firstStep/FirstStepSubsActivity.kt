/*
 * Shows a paywall offering a trial for a single product. initView sets the layout, pins the back
 * button to the parent's start edge and subscribes to the view model's product list. Each list the
 * view model emits goes to bindProductDetails. That method fills the title and footer from the
 * configurator and finds the configured product through SkuParser. When the product is found, it
 * shows a trial description and a purchase button. The view model is built from the intent extras,
 * and its configurator supplies the product id and the string resources.
 */
package com.brivirel.productive.platforms.sos.screens.firstStep

import android.view.View
import android.view.ViewOutlineProvider

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet

import arrow.core.Either
import arrow.core.right

import by.kirich1409.viewbindingdelegate.viewBinding

import app.paywall2.PaywallActivity as SubsActivityBase
import app.paywall2.PaywallActivity.ViewModelFactory
import com.dormevan.monopoly.product.ProductDetails as SkuDetails
import com.brivirel.billing.client.data.Period
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.databinding.ActivitySubsFirstStepBinding
import com.brivirel.productive.platforms.sos.util.SkuParser
import com.brivirel.productive.platforms.sos.util.freeTrialDays
import com.brivirel.productive.platforms.sos.util.getOptionSubscriptionPeriod
import com.brivirel.productive.platforms.sos.util.getTrialPeriod

import org.koin.android.ext.android.inject

class FirstStepSubsActivity : SubsActivityBase<FirstStepViewModel>() {

    private val binding by viewBinding(ActivitySubsFirstStepBinding::bind)

    private val skuParser by inject<SkuParser>()

    private val firstStepViewModel: FirstStepViewModel by viewModels {
        ViewModelFactory<FirstStepViewModel> {
            FirstStepViewModel(intent.extras, application)
        }
    }

    override val viewModel: FirstStepViewModel
        get() = firstStepViewModel

    override fun initView() {
        // This must run before any binding access, because the binding delegate binds against the
        // content view set here.
        setContentView(R.layout.activity_subs_first_step)

        // Replaces the back image's start constraint with one to the parent's start edge and keeps
        // its other constraints from the layout.
        val cs = ConstraintSet()
        cs.clone(binding.rootContainer)
        cs.clear(binding.backImage.id, ConstraintSet.START)
        cs.connect(
            binding.backImage.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        cs.applyTo(binding.rootContainer)

        binding.backImage.setOnClickListener {
            dismissPaywall()
        }
        // Every product-list emission rebinds the screen, and observing with this activity ties
        // those updates to its lifecycle.
        viewModel.products.observe(this, ::bindProductDetails)
    }

    fun bindProductDetails(details: List<SkuDetails>) {
        binding.contentLayout.run {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        binding.footerText.setText(viewModel.configurator.descriptionResId)
        binding.titleText.setText(viewModel.configurator.titleResId)

        val productInfo =
            skuParser.findProduct(details, viewModel.configurator.productId)

        // When no product matches the configured id, nothing more is bound, so the description and
        // the trial button keep whatever state they had.
        productInfo.fold(ifLeft = {
            // do nothing
        }, ifRight = {
            val trialDetails = it.skuInfo.skuDetails
            buildTrialDescription(trialDetails).fold(ifLeft = {
                binding.descriptionTextView2.visibility = View.GONE
            }, ifRight = { description ->
                binding.descriptionTextView2.visibility = View.VISIBLE
                binding.descriptionTextView2.text = description
            })
            bindTrialButton(trialDetails)
        })
    }

    /**
     * Each call replaces the earlier click listener, so the button always buys the most recently
     * bound product.
     */
    private fun bindTrialButton(skuDetails: SkuDetails) {
        binding.topTrialButton.setOnClickListener {
            viewModel.buy(skuDetails, this)
        }
        binding.topTrialButton.visibility = View.VISIBLE
    }

    /**
     * Joins the trial-days sentence and one space with a clause chosen by subscription period.
     * MONTH and YEAR each get their own string, and any other period gets an empty clause, so the
     * text ends after that space.
     */
    private fun buildTrialDescription(skuDetails: SkuDetails): Either<Unit, String> {
        val trialDays = getString(R.string.days_count, skuDetails.freeTrialDays())
        val trialDuration = skuParser.parseSubscriptionPeriod(
            skuDetails.getOptionSubscriptionPeriod()
        )
        val bundle = when (trialDuration) {
            Period.MONTH -> getString(
                R.string.trial_descripion_month,
                skuDetails.getTrialPeriod()
            )
            Period.YEAR -> getString(
                R.string.trial_descripion_year,
                skuDetails.getTrialPeriod()
            )
            else -> ""
        }
        return (getString(R.string.text_trial_subscribe_2, trialDays) + " " + bundle).right()
    }
}
