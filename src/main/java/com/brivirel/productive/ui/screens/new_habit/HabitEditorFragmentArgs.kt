/*
 * Carries the habit editor's arguments: an EditorPayload, a position, a destination id and a
 * ShowSection that defaults to NAME. toBundle writes each one under a key equal to its property
 * name, and fromBundle reads them back under the same keys, so the two must change together. On
 * read, payload, position and destinationId are required and throw IllegalArgumentException when
 * missing. Only showSection may be absent, and then it falls back to NAME, the same default the
 * constructor uses.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class HabitEditorFragmentArgs(
  val payload: EditorPayload,
  val position: Int,
  val destinationId: Int,
  val showSection: ShowSection = ShowSection.NAME,
) : NavArgs {
  /**
   * Each call builds a fresh Bundle. The payload branch throws UnsupportedOperationException when
   * EditorPayload is neither Parcelable nor Serializable, so any change to the payload type must
   * keep one of those interfaces.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(EditorPayload::class.java)) {
      result.putParcelable("payload", this.payload as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EditorPayload::class.java)) {
      result.putSerializable("payload", this.payload as Serializable)
    } else {
      throw UnsupportedOperationException(EditorPayload::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The ints are stored directly. On read, containsKey is what makes position and destinationId
    // required, because getInt yields 0 for a missing key.
    result.putInt("position", this.position)
    result.putInt("destinationId", this.destinationId)
    if (Parcelable::class.java.isAssignableFrom(ShowSection::class.java)) {
      result.putParcelable("showSection", this.showSection as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShowSection::class.java)) {
      result.putSerializable("showSection", this.showSection as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HabitEditorFragmentArgs {
      // The class loader is set first so that bundle.get can resolve the payload and showSection
      // classes after the bundle has been unparcelled.
      bundle.classLoader = HabitEditorFragmentArgs::class.java.classLoader
      val __payload : EditorPayload?
      if (bundle.containsKey("payload")) {
        if (Parcelable::class.java.isAssignableFrom(EditorPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(EditorPayload::class.java)) {
          // bundle.get returns whatever was stored, whether Parcelable or Serializable. The
          // nullable cast leaves the check below to report a stored null.
          __payload = bundle.get("payload") as EditorPayload?
        } else {
          throw UnsupportedOperationException(EditorPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__payload == null) {
          throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __destinationId : Int
      if (bundle.containsKey("destinationId")) {
        __destinationId = bundle.getInt("destinationId")
      } else {
        throw IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue")
      }
      val __showSection : ShowSection?
      if (bundle.containsKey("showSection")) {
        if (Parcelable::class.java.isAssignableFrom(ShowSection::class.java) ||
            Serializable::class.java.isAssignableFrom(ShowSection::class.java)) {
          __showSection = bundle.get("showSection") as ShowSection?
        } else {
          throw UnsupportedOperationException(ShowSection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__showSection == null) {
          throw IllegalArgumentException("Argument \"showSection\" is marked as non-null but was passed a null value.")
        }
      } else {
        __showSection = ShowSection.NAME
      }
      return HabitEditorFragmentArgs(__payload, __position, __destinationId, __showSection)
    }
  }
}
