/*
 * Ties PlayfulPaywallActivity's class and the given argument bundle together through
 * DefaultScreenVariant.
 */
package com.brivirel.productive.platforms.sos.screens.playful

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class PlayfulPaywallVariant(args: Bundle) : DefaultScreenVariant(
    PlayfulPaywallActivity::class.java,
    args
)
