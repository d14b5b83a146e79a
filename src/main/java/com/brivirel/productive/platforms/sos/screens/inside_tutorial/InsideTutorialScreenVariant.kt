/*
 * Ties InsideTutorialSubsActivity to DefaultScreenVariant as the activity class launched with the
 * given argument Bundle.
 */
package com.brivirel.productive.platforms.sos.screens.inside_tutorial

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

internal class InsideTutorialScreenVariant(args: Bundle) :
    DefaultScreenVariant(InsideTutorialSubsActivity::class.java, args)
