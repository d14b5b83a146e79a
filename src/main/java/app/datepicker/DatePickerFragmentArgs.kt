/*
 * Rebuilds the date-picker navigation arguments from a Bundle and requires a non-null LocalDate
 * stored under the "data" key.
 */
package app.datepicker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

data class DatePickerFragmentArgs(
    val data: LocalDate,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DatePickerFragmentArgs {
            // The class loader is set before reading, so the bundle can unpack the stored
            // LocalDate.
            bundle.setClassLoader(DatePickerFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }

            // LocalDate is checked at runtime for Parcelable or Serializable. If it is neither,
            // the method throws even when the key is present.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                val value = bundle.get("data") as LocalDate?
                    ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                return DatePickerFragmentArgs(value)
            }

            throw UnsupportedOperationException(
                LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
    }
}
