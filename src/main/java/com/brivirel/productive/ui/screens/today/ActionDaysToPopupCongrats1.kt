/*
 * Describes navigation from the days screen to the first congratulation popup. It passes a date, a
 * title resource id, a description resource id and two flags that default to animating and closing
 * automatically. Each read of arguments builds a new Bundle with those five values, keyed by the
 * property names.
 */
package com.brivirel.productive.ui.screens.today

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import java.io.Serializable
import org.threeten.bp.LocalDate

public data class ActionDaysToPopupCongrats1(
    public val date: LocalDate,
    public val titleResId: Int,
    public val descriptionResId: Int,
    public val animate: Boolean = true,
    public val autoClose: Boolean = true
) : NavDirections {
    override public val actionId: Int = R.id.action_days_to_popup_congrats1

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // ThreeTenBP's LocalDate implements Serializable, not Parcelable, so the date is
            // stored with putSerializable. The throwing branch is reached only for a type that is
            // neither.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("date", this.date as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("date", this.date as Serializable)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("titleResId", this.titleResId)
            result.putInt("descriptionResId", this.descriptionResId)
            result.putBoolean("animate", this.animate)
            result.putBoolean("autoClose", this.autoClose)
            return result
        }
}
