/*
 * Describes a navigation step from the days screen to habit details, carrying a details payload
 * and an integer position. The navigation controller uses actionId to pick the destination and
 * reads arguments to get a new Bundle holding the values under the keys "payload" and "position".
 */
package com.brivirel.productive.ui.screens.today

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import java.io.Serializable

public data class ActionDaysToHabitDetails(
    public val payload: DetailsPayload,
    public val position: Int
) : NavDirections {
    override public val actionId: Int = R.id.action_days_to_habit_details

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not on the instance, so the branch is the same
            // for every call. If DetailsPayload is neither Parcelable nor Serializable, every read
            // of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(DetailsPayload::class.java)) {
                result.putParcelable("payload", this.payload as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DetailsPayload::class.java)) {
                result.putSerializable("payload", this.payload as Serializable)
            } else {
                throw UnsupportedOperationException(DetailsPayload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("position", this.position)
            return result
        }
}
