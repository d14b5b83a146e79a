/*
 * Turns a navigation Bundle back into HabitDetailsFragmentArgs. payload is read first and must be
 * present, of a Parcelable or Serializable class, and non-null. position is checked only after
 * that, so when both are missing the error names payload.
 */
package habit.navigation

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import java.io.Serializable
import navargs.NavArgsHelper
import androidx.navigation.NavArgs

public data class HabitDetailsFragmentArgs(
  public val payload: DetailsPayload,
  public val position: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HabitDetailsFragmentArgs {
      val __payload : DetailsPayload?
      if (NavArgsHelper.containsArgument(bundle, "bundle", HabitDetailsFragmentArgs::class.java,
              "payload")) {
        if (Parcelable::class.java.isAssignableFrom(DetailsPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(DetailsPayload::class.java)) {
          // A stored null passes this cast and is rejected by the null check below.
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
      val __position : Int
      // containsKey is needed because getInt returns 0 for a missing key, and that could not be
      // told apart from a real position 0.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      return HabitDetailsFragmentArgs(__payload, __position)
    }
  }
}
