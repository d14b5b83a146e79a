/*
 * Navigation directions from the all-habits screen to habit details, packing the payload and list
 * position into a bundle under the keys "payload" and "position".
 */
package com.brivirel.productive.ui.screens.all_habits

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionAllHabitsToHabitDetails(val payload: DetailsPayload, val position: Int) :
    NavDirections {
    override val actionId: Int
        get() = R.id.actionAllHabitsToHabitDetails

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The check is on the declared class, not the instance, so the same branch runs on every
        // call. Parcelable wins if both apply, and if neither applies every read of arguments
        // throws.
        if (Parcelable::class.java.isAssignableFrom(DetailsPayload::class.java)) {
            bundle.putParcelable("payload", payload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailsPayload::class.java)) {
            bundle.putSerializable("payload", payload as Serializable)
        } else {
            throw UnsupportedOperationException(
                DetailsPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        bundle.putInt("position", this.position)
        return bundle
    }
}
