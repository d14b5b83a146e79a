/*
 * Holds the arguments of the save-confirmation screen, a CompositeHabit and a destination id, and
 * rebuilds them from a Bundle. Both keys are required. fromBundle throws IllegalArgumentException
 * when either key is absent or the habit is null, so the sender must put both before navigating.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.CompositeHabit
import java.io.Serializable

data class ConfirmSaveFragmentArgs(
  val habit: CompositeHabit,
  val destinationId: Int,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmSaveFragmentArgs {
      // The class loader is set before reading so that a stored habit can be resolved to the app's
      // classes when the bundle is unparcelled.
      bundle.classLoader = ConfirmSaveFragmentArgs::class.java.classLoader
      val __habit : CompositeHabit?
      if (bundle.containsKey("habit")) {
        if (Parcelable::class.java.isAssignableFrom(CompositeHabit::class.java) ||
            Serializable::class.java.isAssignableFrom(CompositeHabit::class.java)) {
          __habit = bundle.get("habit") as CompositeHabit?
        } else {
          throw UnsupportedOperationException(CompositeHabit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__habit == null) {
          throw IllegalArgumentException("Argument \"habit\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"habit\" is missing and does not have an android:defaultValue")
      }
      // An absent key would make getInt return 0, so the containsKey check is what makes the
      // destination id required.
      if (bundle.containsKey("destinationId")) {
        val __destinationId : Int
        __destinationId = bundle.getInt("destinationId")
        return ConfirmSaveFragmentArgs(__habit, __destinationId)
      } else {
        throw IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
