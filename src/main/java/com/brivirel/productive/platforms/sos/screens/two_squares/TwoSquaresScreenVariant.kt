/*
 * Screen variant that launches TwoSquaresSubsActivity and passes its args, which default to i_2.b,
 * on to DefaultScreenVariant.
 */
package com.brivirel.productive.platforms.sos.screens.two_squares

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant
import g0.b.i_2
import g0.b.j

class TwoSquaresScreenVariant(args: j<Bundle> = i_2.b) :
    DefaultScreenVariant(TwoSquaresSubsActivity::class.java, args)
