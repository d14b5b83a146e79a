/*
 * Defines a stateless simple rate review limited only by ProposalLimit.RateReview, and lets it
 * pass through a Parcel as a single marker int.
 */
package com.brivirel.productive.util.proposal.proposals.created

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.RateReview

class FirstHabitRateReview : RateReview("Rate_Simple", 5, listOf(ProposalLimit.RateReview)) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker only; the object has no state to write
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<FirstHabitRateReview> {
        override fun createFromParcel(parcel: Parcel): FirstHabitRateReview {
            // Reads back the one int that writeToParcel put down, without checking its value, then
            // builds a fresh instance.
            parcel.readInt()
            return FirstHabitRateReview()
        }

        override fun newArray(size: Int): Array<FirstHabitRateReview?> {
            return arrayOfNulls(size)
        }
    }
}
