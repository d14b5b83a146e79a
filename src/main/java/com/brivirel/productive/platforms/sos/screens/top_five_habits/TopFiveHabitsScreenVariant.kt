/*
 * Pairs TopFiveHabitsSubsActivity with optional Bundle arguments, which default to None, by
 * handing both to DefaultScreenVariant.
 */
package com.brivirel.productive.platforms.sos.screens.top_five_habits

import android.os.Bundle
import arrow.core.None
import arrow.core.Option
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class TopFiveHabitsScreenVariant(
    args: Option<Bundle> = None
) : DefaultScreenVariant(TopFiveHabitsSubsActivity::class.java, args)
