/*
 * Rebuilds the questions-screen arguments from a Bundle through fromBundle: an int id and the
 * strings title, answer1, answer2 and answer3. Keys are read in declaration order. The first
 * missing key throws IllegalArgumentException, as does any string key that is present but yields
 * null, so a returned object has all five values set and non-null.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardingQuestionsFragmentArgs(
  val id: Int,
  val title: String,
  val answer1: String,
  val answer2: String,
  val answer3: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardingQuestionsFragmentArgs {
      bundle.setClassLoader(OnboardingQuestionsFragmentArgs::class.java.classLoader)
      val __id : Int?
      if (bundle.containsKey("id")) {
        // containsKey is checked first because getInt returns 0 for an absent key, which would
        // otherwise hide a missing id.
        __id = bundle.getInt("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // getString returns null for a stored null and also for a non-String value under this key,
        // and this check rejects both.
        if (__title == null) {
          throw IllegalArgumentException(
              "Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __answer1 : String?
      if (bundle.containsKey("answer1")) {
        __answer1 = bundle.getString("answer1")
        if (__answer1 == null) {
          throw IllegalArgumentException(
              "Argument \"answer1\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"answer1\" is missing and does not have an android:defaultValue")
      }
      val __answer2 : String?
      if (bundle.containsKey("answer2")) {
        __answer2 = bundle.getString("answer2")
        if (__answer2 == null) {
          throw IllegalArgumentException(
              "Argument \"answer2\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"answer2\" is missing and does not have an android:defaultValue")
      }
      val __answer3 : String?
      if (bundle.containsKey("answer3")) {
        __answer3 = bundle.getString("answer3")
        if (__answer3 == null) {
          throw IllegalArgumentException(
              "Argument \"answer3\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"answer3\" is missing and does not have an android:defaultValue")
      }
      // The values are passed by position, so this order must match the constructor's parameter
      // order, title then answer1 to answer3.
      return OnboardingQuestionsFragmentArgs(__id, __title, __answer1, __answer2, __answer3)
    }
  }
}
