/*
 * Pairs ChallengeGiftSubsActivity with the caller's argument bundle by passing both to
 * DefaultScreenVariant's constructor.
 */
package com.brivirel.productive.platforms.sos.screens.challengeGift

import android.os.Bundle

import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

internal class ChallengeGiftScreenVariant(args: Bundle) : DefaultScreenVariant(
    ChallengeGiftSubsActivity::class.java,
    args
)
