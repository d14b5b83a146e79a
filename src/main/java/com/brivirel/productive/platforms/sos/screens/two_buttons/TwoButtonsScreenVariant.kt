/*
 * Pairs TwoButtonsSubsActivity with optional Bundle arguments, which default to None, by handing
 * both to DefaultScreenVariant.
 */
package com.brivirel.productive.platforms.sos.screens.two_buttons

import android.os.Bundle
import arrow.core.None
import arrow.core.Option
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class TwoButtonsScreenVariant(
    args: Option<Bundle> = None
) : DefaultScreenVariant(TwoButtonsSubsActivity::class.java, args)
