/*
 * Navigation action from habit details to the habit editor host that carries an editor payload, a
 * position and a section to show. Each read of arguments builds a new Bundle. It stores payload
 * and showSection as Parcelable or as Serializable, depending on which interface their declared
 * class implements, and always adds the fixed home_nav destination id under "destinationId".
 */
package habit.navigation

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import java.io.Serializable
import androidx.navigation.NavDirections

public data class ActionHabitDetailsToHabitEditor(
  public val payload: EditorPayload,
  public val position: Int,
  public val showSection: ShowSection,
) : NavDirections {
  override public val actionId: Int = R.id.action_habitDetailsFragment_to_habitEditorHost

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on the declared class, not on the instance, so every instance takes the same
      // branch.
      if (Parcelable::class.java.isAssignableFrom(EditorPayload::class.java)) {
        result.putParcelable("payload", this.payload as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EditorPayload::class.java)) {
        result.putSerializable("payload", this.payload as Serializable)
      } else {
        // A payload type that implements neither interface makes every read of arguments throw.
        throw UnsupportedOperationException(EditorPayload::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("position", this.position)
      result.putInt("destinationId", R.id.home_nav)
      // If ShowSection implements neither interface, no "showSection" key is written and nothing
      // is thrown.
      if (Parcelable::class.java.isAssignableFrom(ShowSection::class.java)) {
        result.putParcelable("showSection", this.showSection as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ShowSection::class.java)) {
        result.putSerializable("showSection", this.showSection as Serializable)
      }
      return result
    }

  // The destination id is fixed, but it still takes part in hashCode and toString
  override fun hashCode(): Int {
    var result = payload.hashCode()
    result = 31 * result + position.hashCode()
    result = 31 * result + R.id.home_nav
    result = 31 * result + showSection.hashCode()
    return result
  }

  override fun toString(): String =
    "ActionHabitDetailsToHabitEditor(payload=" + payload + ", position=" + position +
        ", destinationId=" + R.id.home_nav + ", showSection=" + showSection + ")"
}
