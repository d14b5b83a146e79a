/*
 * Reads the required date argument, a LocalDate, out of a navigation Bundle under the key "date".
 * No toBundle is defined here, so this class only rebuilds the holder. fromBundle throws
 * IllegalArgumentException when the key is absent or its value is null.
 */
package com.brivirel.productive.ui.screens.records

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

data class RecordsStatFragmentArgs(
        @JvmField val date: LocalDate
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordsStatFragmentArgs {
            // Setting the class loader before reading lets the Bundle resolve the LocalDate class
            // stored in it.
            bundle.setClassLoader(RecordsStatFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("date")) {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) && !Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A null entry passes this nullable cast and is rejected next, while a value that
                // is not a LocalDate throws ClassCastException.
                val date = bundle.get("date") as LocalDate?
                if (date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                } else {
                    return RecordsStatFragmentArgs(date)
                }
            }
        }
    }
}
