/*
 * Maps the app-reason cancel survey variant to AppReasonSubsActivity and passes along its argument
 * bundle.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class AppReasonScreenVariant(args: Bundle) : DefaultScreenVariant(
    AppReasonSubsActivity::class.java,
    args
)
