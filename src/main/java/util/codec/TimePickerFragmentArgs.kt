/*
 * Reads the required navigation argument "data" from a Bundle into a typed holder. It fails with
 * an exception when the key is missing, the stored value is null, or TimeModel is neither
 * Parcelable nor Serializable.
 */
package util.codec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import navargs.NavArgsHelper
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import java.io.Serializable

data class TimePickerFragmentArgs(
    val data: TimeModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimePickerFragmentArgs {
            val data : TimeModel?
            if (!NavArgsHelper.containsArgument(bundle, "bundle", TimePickerFragmentArgs::class.java, "data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // This check runs at runtime on the class and decides whether the Bundle can carry a
            // TimeModel at all.
            if (Parcelable::class.java.isAssignableFrom(TimeModel::class.java) || Serializable::class.java.isAssignableFrom(TimeModel::class.java)) {
                data = bundle.get("data") as TimeModel?
                if (data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(TimeModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return TimePickerFragmentArgs(data)
        }
    }
}
