/*
 * Pairs FirstStepSubsActivity with the caller's argument bundle by passing both to
 * DefaultScreenVariant's constructor.
 */
package com.brivirel.productive.platforms.sos.screens.firstStep

import android.os.Bundle

import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class FirstStepScreenVariant(args: Bundle) :
    DefaultScreenVariant(FirstStepSubsActivity::class.java, args)
