/*
 * Turns a navigation Bundle back into DeleteHabitFragmentArgs with its single required
 * DetailsPayload. fromBundle checks in a fixed order that the argument is present, that its class
 * is Parcelable or Serializable, and that it is non-null. It throws at the first check that fails,
 * so any instance it returns holds a non-null payload.
 */
package habit.navigation

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import java.io.Serializable
import navargs.NavArgsHelper
import androidx.navigation.NavArgs

public data class DeleteHabitFragmentArgs(
    public val payload: DetailsPayload
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DeleteHabitFragmentArgs {
            val __payload : DetailsPayload?
            if (NavArgsHelper.containsArgument(bundle, "bundle", DeleteHabitFragmentArgs::class.java, "payload")) {
                if (Parcelable::class.java.isAssignableFrom(DetailsPayload::class.java) ||
                    Serializable::class.java.isAssignableFrom(DetailsPayload::class.java)) {
                    // A stored value of another type throws ClassCastException here; a stored null
                    // passes this cast and is rejected just below.
                    __payload = bundle.get("payload") as DetailsPayload?
                } else {
                    throw UnsupportedOperationException(DetailsPayload::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__payload == null) {
                    throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            }
            return DeleteHabitFragmentArgs(__payload)
        }
    }
}
