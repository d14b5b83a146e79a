/*
 * Rebuilds the first congratulation pop-up's arguments from a navigation bundle, failing fast when
 * a required key is absent and filling defaults for the optional flags.
 */
package com.brivirel.productive.ui.screens.congrats_popup

import android.os.Bundle
import androidx.navigation.NavArgs
import org.threeten.bp.LocalDate

/**
 * Arguments of the first congratulation pop-up, as ActionDaysToPopupCongrats1 puts them in the
 * bundle: date, titleResId, descriptionResId, animate and autoClose (read here as showOnce).
 */
data class CongratsPopup1FragmentArgs(
    val date: LocalDate,
    val titleRes: Int,
    val messageRes: Int,
    val animate: Boolean = true,
    val showOnce: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CongratsPopup1FragmentArgs {
            // Setting the class loader before reading lets the serialized LocalDate be resolved
            // with this app's classes.
            bundle.setClassLoader(CongratsPopup1FragmentArgs::class.java.classLoader)
            // A missing date and a date stored as null both throw, because the cast to a nullable
            // type hands either case to the elvis.
            val date = bundle.getSerializable("date") as LocalDate?
                ?: throw IllegalArgumentException("Required argument \"date\" is missing or null")
            // Presence is checked because getInt returns 0 for an absent key, which could not be
            // told apart from a stored 0.
            if (!bundle.containsKey("titleResId")) {
                throw IllegalArgumentException("Required argument \"titleResId\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("descriptionResId")) {
                throw IllegalArgumentException("Required argument \"descriptionResId\" is missing and does not have an android:defaultValue")
            }
            return CongratsPopup1FragmentArgs(
                date,
                bundle.getInt("titleResId"),
                bundle.getInt("descriptionResId"),
                bundle.getBoolean("animate", true),
                bundle.getBoolean("autoClose", true)
            )
        }
    }
}
