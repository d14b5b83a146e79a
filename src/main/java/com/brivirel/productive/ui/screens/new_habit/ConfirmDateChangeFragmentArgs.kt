/*
 * Rebuilds navigation arguments from a Bundle that must hold a non-null LocalDate under the "date"
 * key. A missing key or a null value throws IllegalArgumentException.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ConfirmDateChangeFragmentArgs(
    val date: LocalDate,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmDateChangeFragmentArgs {
            // The class loader is set before reading so the stored date value can be unparceled
            // with the app's classes.
            bundle.setClassLoader(ConfirmDateChangeFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("date")) {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            // This test looks only at the LocalDate class and never at the bundle, so every call
            // gets the same outcome.
            if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) &&
                !Serializable::class.java.isAssignableFrom(LocalDate::class.java)
            ) {
                throw UnsupportedOperationException(
                    LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A stored value that is not a LocalDate fails this cast with ClassCastException.
                val date = bundle.get("date") as LocalDate?
                if (date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
                return ConfirmDateChangeFragmentArgs(date)
            }
        }
    }
}
