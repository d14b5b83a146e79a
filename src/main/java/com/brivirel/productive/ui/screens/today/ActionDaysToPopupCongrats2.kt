/*
 * Describes navigation from the days screen to the second congratulation popup, passing a date and
 * a streak count. Unlike the first popup's directions, autoClose defaults to false here, so the
 * popup stays open unless the caller sets it. animate still defaults to true.
 */
package com.brivirel.productive.ui.screens.today

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import java.io.Serializable
import org.threeten.bp.LocalDate

public data class ActionDaysToPopupCongrats2(
    public val date: LocalDate,
    public val streak: Int,
    public val animate: Boolean = true,
    public val autoClose: Boolean = false
) : NavDirections {
    override public val actionId: Int = R.id.action_days_to_popup_congrats2

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // As in the first popup's directions, the date takes the Serializable branch. The
            // receiving screen must read it back under the same "date" key.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("date", this.date as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("date", this.date as Serializable)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("streak", this.streak)
            result.putBoolean("animate", this.animate)
            result.putBoolean("autoClose", this.autoClose)
            return result
        }
}
