/*
 * Rebuilds the records screen's arguments from a Bundle and fills in defaults for absent keys.
 * fromBundle reads the optional date and the recordsForceOpen choice, checks that each type can be
 * stored in a Bundle, and returns a new RecordsFragmentArgs.
 */
package com.brivirel.productive.ui.screens.today

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

public data class RecordsFragmentArgs(
    public val date: LocalDate? = null,
    public val recordsForceOpen: RecordsForceOpen = RecordsForceOpen.NOTHING
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RecordsFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's Parcelable or
            // Serializable classes. If it were set after the reads, those classes might not be
            // found.
            bundle.classLoader = RecordsFragmentArgs::class.java.classLoader
            val __date : LocalDate?
            if (bundle.containsKey("date")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __date = bundle.get("date") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __date = null
            }
            val __recordsForceOpen : RecordsForceOpen?
            if (bundle.containsKey("recordsForceOpen")) {
                if (Parcelable::class.java.isAssignableFrom(RecordsForceOpen::class.java) ||
                        Serializable::class.java.isAssignableFrom(RecordsForceOpen::class.java)) {
                    __recordsForceOpen = bundle.get("recordsForceOpen") as RecordsForceOpen?
                    if (__recordsForceOpen == null) {
                        throw IllegalArgumentException("Argument \"recordsForceOpen\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RecordsForceOpen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __recordsForceOpen = RecordsForceOpen.NOTHING
            }
            return RecordsFragmentArgs(__date, __recordsForceOpen)
        }
    }
}
