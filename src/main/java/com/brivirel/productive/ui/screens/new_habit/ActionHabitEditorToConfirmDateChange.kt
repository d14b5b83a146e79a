/*
 * Describes a navigation action to the date-change confirmation screen that carries one LocalDate.
 * Each time the navigation library reads the arguments, the date is packed into a new Bundle under
 * the key "date".
 */
package com.brivirel.productive.ui.screens.new_habit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import java.io.Serializable
import org.threeten.bp.LocalDate

public data class ActionHabitEditorToConfirmDateChange(
  public val `date`: LocalDate,
) : NavDirections {
  public override val actionId: Int get() = R.id.action_habit_editor_to_confirm_date_change

  public override val arguments: Bundle get() {
    val result = Bundle()
    // The type checks run on every read. The threetenbp LocalDate is Serializable but not
    // Parcelable, so the date goes through putSerializable.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
