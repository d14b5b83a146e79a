/*
 * Defines a stateless top-image rate review whose superclass arguments are all fixed, so every
 * instance is built the same way.
 */
package com.brivirel.productive.util.proposal.proposals.actioned

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.proposals.TopImageRateReview

class SecondDoneRateReview : TopImageRateReview("Rate_second_habit", 7, 2132018208, 2132018194, 2131231300) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker only; the object has no state to write
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SecondDoneRateReview> {
        override fun createFromParcel(parcel: Parcel): SecondDoneRateReview {
            // The marker int written by writeToParcel is consumed here but not checked; reading it
            // keeps the parcel position in step.
            parcel.readInt()
            return SecondDoneRateReview()
        }

        override fun newArray(size: Int): Array<SecondDoneRateReview?> {
            return arrayOfNulls(size)
        }
    }
}
