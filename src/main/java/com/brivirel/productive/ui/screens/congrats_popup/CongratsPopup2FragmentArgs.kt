/*
 * Rebuilds the streak pop-up's arguments from a navigation bundle, throwing when date or streak is
 * absent.
 */
package com.brivirel.productive.ui.screens.congrats_popup

import android.os.Bundle
import androidx.navigation.NavArgs
import org.threeten.bp.LocalDate

/**
 * Arguments of the streak pop-up, as ActionDaysToPopupCongrats2 puts them in the bundle: date,
 * streak, animate and autoClose.
 */
data class CongratsPopup2FragmentArgs(
    val date: LocalDate,
    val streak: Int,
    val animate: Boolean = true,
    val autoClose: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CongratsPopup2FragmentArgs {
            bundle.setClassLoader(CongratsPopup2FragmentArgs::class.java.classLoader)
            val date = bundle.getSerializable("date") as LocalDate?
                ?: throw IllegalArgumentException("Required argument \"date\" is missing or null")
            // getInt would give 0 for a missing streak, so presence is checked first; a stored 0
            // still passes.
            if (!bundle.containsKey("streak")) {
                throw IllegalArgumentException("Required argument \"streak\" is missing and does not have an android:defaultValue")
            }
            // Missing boolean keys fall back to the constructor's defaults, so a bundle without
            // them gives an animated pop-up that stays open until touched.
            return CongratsPopup2FragmentArgs(
                date,
                bundle.getInt("streak"),
                bundle.getBoolean("animate", true),
                bundle.getBoolean("autoClose", false)
            )
        }
    }
}
