/*
 * Holds the cancel survey trigger and the product id whose purchase the screen describes, and
 * makes both parcelable.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import android.os.Parcel
import android.os.Parcelable

class AppReasonSubsConfigurator(override val trigger: String, val productId: String) : CancelSurveySubsConfigurator(trigger) {
    companion object CREATOR : Parcelable.Creator<AppReasonSubsConfigurator> {
        /**
         * Reads trigger and then productId, which matches the write order in writeToParcel. A null
         * string in either slot throws.
         */
        override fun createFromParcel(parcel: Parcel): AppReasonSubsConfigurator {
            return AppReasonSubsConfigurator(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppReasonSubsConfigurator?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(trigger)
        writeString(productId)
    }
}
