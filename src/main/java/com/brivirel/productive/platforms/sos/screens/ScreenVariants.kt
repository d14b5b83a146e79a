package com.brivirel.productive.platforms.sos.screens

import android.os.Bundle
import app.config.strings.PreferenceStore
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.houston.SubsPaywallPlacement
import com.brivirel.productive.platforms.sos.screens.firstStep.FirstStepScreenVariant
import com.brivirel.productive.platforms.sos.screens.firstStep.FirstStepSubsConfigurator
import com.brivirel.productive.platforms.sos.screens.firstStep.ThreeHundredScreenVariant
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialScreenVariant
import com.brivirel.productive.platforms.sos.screens.inside_tutorial.InsideTutorialSubsConfigurator
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingScreenVariant
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingSubsConfigurator
import com.brivirel.sos.variant.ScreenVariant
import org.koin.core.context.GlobalContext

/**
 * The native offer screen that the segment config's spots name for a paywall spot: the onboarding's
 * limited-time offer ("LTO Onboarding", with its product and timer) while the offer is enabled,
 * "Inside New Tutorial" (its trial and subscription products), "First step" and "300%" (one product
 * each, with their own title and description); null for any other spot. Written from
 * the variants' and configurators' constructors.
 */
object ScreenVariants {
    @JvmStatic
    fun forSpot(spot: String): ScreenVariant? {
        val koin = GlobalContext.getOrNull() ?: return null
        val config = koin.getOrNull<SegmentConfigHolder>()?.configFlow?.value ?: return null
        when (config.spots[spot]) {
            SubsPaywallPlacement.Lto -> {
                if (!config.subs.lto.enabled) return null
                val screen = config.subs.screens.ltoOnboarding
                val configurator = LtoOnboardingSubsConfigurator(spot, screen.productId, screen.productIdToReplace, config.subs.lto.timer)
                return LtoOnboardingScreenVariant(Bundle().apply { putParcelable("CONFIGURATOR", configurator) })
            }
            SubsPaywallPlacement.InsideNewTutorial -> {
                val screen = config.subs.screens.insideNewTutorial
                // The first start's, the after-first start's and the inside tutorial's spot (the one
                // SegmentConfigHolder stored) each mark their offer shown.
                val insideTutorialSpot = koin.get<PreferenceStore>().getStringValue()
                val configurator = InsideTutorialSubsConfigurator(
                    spot, spot == "First Launch", spot == "After First Launch", spot == insideTutorialSpot,
                    screen.trialProductId, screen.defProductId,
                )
                return InsideTutorialScreenVariant(Bundle().apply { putParcelable("CONFIGURATOR", configurator) })
            }
            SubsPaywallPlacement.FirstStep -> {
                val configurator = FirstStepSubsConfigurator(spot, config.subs.screens.firstStep.productId,
                    R.string.offers_first_step_title, R.string.offers_first_step_description)
                return FirstStepScreenVariant(Bundle().apply { putParcelable("CONFIGURATOR", configurator) })
            }
            SubsPaywallPlacement.ThreeHundred -> {
                val configurator = FirstStepSubsConfigurator(spot, config.subs.screens.threeHundred.productId,
                    R.string.offers_three_hundred_title, R.string.offers_three_hundred_description)
                return ThreeHundredScreenVariant(Bundle().apply { putParcelable("CONFIGURATOR", configurator) })
            }
            else -> return null
        }
    }
}
