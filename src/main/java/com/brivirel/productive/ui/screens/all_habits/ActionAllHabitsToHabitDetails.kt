package com.brivirel.productive.ui.screens.all_habits

import android.os.Bundle
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import java.io.Serializable
import app.nav.NavDirections

data class ActionAllHabitsToHabitDetails(val payload: DetailsPayload, val position: Int) :
    NavDirections {
    override fun getActionId(): Int {
        return R.id.actionAllHabitsToHabitDetails
    }

    override fun getArgs(): Bundle {
        val bundle = Bundle()
        // Checks the declared class, not the instance. Parcelable wins when both apply; neither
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
