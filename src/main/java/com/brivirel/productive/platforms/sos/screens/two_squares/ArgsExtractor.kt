/*
 * Maps an Intent's extras to a j<Bundle> through f.b, as a reusable function object.
 */
package com.brivirel.productive.platforms.sos.screens.two_squares

import android.content.Intent
import android.os.Bundle
import f0.b0.f
import g0.b.j

object ArgsExtractor : (Intent) -> j<Bundle> {

    override fun invoke(intent: Intent): j<Bundle> = f.b(intent.extras)

}
