/*
 * Describes the navigation from the statistics screen to records. It pairs a fixed action id with
 * a Bundle that holds the chosen date under the key "date". Each read of arguments builds a new
 * Bundle.
 */
package com.brivirel.productive.ui.screens.statistics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivirel.productive.R
import java.io.Serializable
import org.threeten.bp.LocalDate

data class ActionStatisticsToRecords(val date: LocalDate) : NavDirections {
    override val actionId: Int
        get() = R.id.action_statistics_to_records

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The storage form is chosen at run time. Parcelable is checked first, then
            // Serializable. If LocalDate implements neither, reading arguments throws instead of
            // returning a Bundle.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("date", date as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("date", date as Serializable)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            return result
        }
}
