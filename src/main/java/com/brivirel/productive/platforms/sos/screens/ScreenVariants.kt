package com.brivirel.productive.platforms.sos.screens

import android.os.Bundle
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.brivirel.productive.platforms.houston.SubsPaywallPlacement
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingScreenVariant
import com.brivirel.productive.platforms.sos.screens.popupOffer.LtoOnboardingSubsConfigurator
import com.brivirel.sos.variant.ScreenVariant
import org.koin.core.context.GlobalContext

/**
 * The native offer screen that the segment config's spots name for a paywall spot: the onboarding's
 * limited-time offer ("LTO Onboarding", with its product and timer) while the offer is enabled;
 * null for any other spot. Written from the variants' and configurators' constructors.
 */
object ScreenVariants {
    @JvmStatic
    fun forSpot(spot: String): ScreenVariant? {
        val config = GlobalContext.getOrNull()?.getOrNull<SegmentConfigHolder>()?.configFlow?.value ?: return null
        if (config.spots[spot] != SubsPaywallPlacement.Lto || !config.subs.lto.enabled) return null
        val screen = config.subs.screens.ltoOnboarding
        val configurator = LtoOnboardingSubsConfigurator(spot, screen.productId, screen.productIdToReplace, config.subs.lto.timer)
        return LtoOnboardingScreenVariant(Bundle().apply { putParcelable("CONFIGURATOR", configurator) })
    }
}
