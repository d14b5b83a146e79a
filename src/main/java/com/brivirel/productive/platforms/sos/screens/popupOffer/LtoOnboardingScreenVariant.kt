/*
 * Ties LtoOnboardingSubsActivity's class and the given argument bundle together through
 * DefaultScreenVariant.
 */
package com.brivirel.productive.platforms.sos.screens.popupOffer

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class LtoOnboardingScreenVariant(args: Bundle) : DefaultScreenVariant(
    LtoOnboardingSubsActivity::class.java, args
)
