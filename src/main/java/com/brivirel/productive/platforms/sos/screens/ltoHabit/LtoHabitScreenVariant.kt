/*
 * Hands DefaultScreenVariant the LtoHabitSubsActivity class together with the caller's argument
 * Bundle, unchanged.
 */
package com.brivirel.productive.platforms.sos.screens.ltoHabit

import android.os.Bundle
import com.brivirel.productive.platforms.sos.screens.DefaultScreenVariant

class LtoHabitScreenVariant(args: Bundle) :
    DefaultScreenVariant(LtoHabitSubsActivity::class.java, args) {
}
