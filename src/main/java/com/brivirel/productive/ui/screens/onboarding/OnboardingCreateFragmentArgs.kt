/*
 * Rebuilds the four create-screen arguments from a Bundle through fromBundle. It reads presetId,
 * title, drawableResId and goal in that order and stops at the first problem. Every key is
 * required: a missing key throws IllegalArgumentException, and so does a null presetId or title.
 * presetId also needs ValidId to be Parcelable or Serializable, or an
 * UnsupportedOperationException is thrown.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.productive.data.model.ValidId
import java.io.Serializable

data class OnboardingCreateFragmentArgs(
  val presetId: ValidId,
  val title: String,
  val drawableResId: Int,
  val goal: Int,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardingCreateFragmentArgs {
      // The class loader is set before any read so that a ValidId parcelled into the bundle can be
      // unmarshalled with this app's classes.
      bundle.setClassLoader(OnboardingCreateFragmentArgs::class.java.classLoader)
      val __presetId : ValidId?
      if (bundle.containsKey("presetId")) {
        if (Parcelable::class.java.isAssignableFrom(ValidId::class.java) ||
            Serializable::class.java.isAssignableFrom(ValidId::class.java)) {
          // The untyped get plus a cast accepts the value whether it was stored as Parcelable or
          // as Serializable.
          __presetId = bundle.get("presetId") as ValidId?
          if (__presetId == null) {
            throw IllegalArgumentException(
                "Argument \"presetId\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ValidId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"presetId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException(
              "Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __drawableResId : Int?
      if (bundle.containsKey("drawableResId")) {
        // getInt cannot return null and would read an absent key as 0, so the containsKey check is
        // the only thing that rejects a missing drawableResId.
        __drawableResId = bundle.getInt("drawableResId")
      } else {
        throw IllegalArgumentException("Required argument \"drawableResId\" is missing and does not have an android:defaultValue")
      }
      val __goal : Int?
      if (bundle.containsKey("goal")) {
        __goal = bundle.getInt("goal")
      } else {
        throw IllegalArgumentException("Required argument \"goal\" is missing and does not have an android:defaultValue")
      }
      // The arguments are passed by position, so this order must match the constructor's parameter
      // order.
      return OnboardingCreateFragmentArgs(__presetId, __title, __drawableResId, __goal)
    }
  }
}
