/*
 * Carries the trigger and two product ids to the cancel-survey screen as a Parcelable.
 * `writeToParcel` and `createFromParcel` must use the same order: trigger, `productId`,
 * `productIdToReplace`.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import android.os.Parcel
import android.os.Parcelable

class PriceExpensiveSubsConfigurator(override val trigger: String, val productId: String,
                                     val productIdToReplace: String
) : CancelSurveySubsConfigurator(trigger) {

    /**
     * Zero tells the platform that no file descriptors are inside.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trigger)
        out.writeString(productId)
        out.writeString(productIdToReplace)
    }

    companion object CREATOR:
        Parcelable.Creator<PriceExpensiveSubsConfigurator> {
        override fun createFromParcel(parcel: Parcel): PriceExpensiveSubsConfigurator {
            // The `!!` asserts hold because the constructor accepts only non-null strings, so
            // every written slot has a value.
            return PriceExpensiveSubsConfigurator(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PriceExpensiveSubsConfigurator?> {
            return arrayOfNulls(size)
        }
    }

}
