/*
 * Describes the limited-time New Year offer screen by pointing the default screen variant at
 * LtoNewYearSubsActivity and passing along optional launch arguments.
 */
package com.brivirel.productive.platforms.sos.screens.lto_new_year

import android.os.Bundle
import arrow.core.None
import arrow.core.Option
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class LtoNewYearScreenVariant(
    args: Option<Bundle> = None
) : DefaultScreenVariant(
    LtoNewYearSubsActivity::class.java,
    args
)
