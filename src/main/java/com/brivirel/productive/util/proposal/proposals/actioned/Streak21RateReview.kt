/*
 * Defines a stateless top-image rate review with fixed superclass arguments; its parcel form holds
 * a single marker int and nothing else.
 */
package com.brivirel.productive.util.proposal.proposals.actioned

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.proposals.TopImageRateReview

class Streak21RateReview : TopImageRateReview("Rate_21", 11, 2132018209, 2132018195, 2131231299) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker only; the object has no state to write
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Streak21RateReview> {
        override fun createFromParcel(parcel: Parcel): Streak21RateReview {
            // Consumes the marker so the parcel position moves past this object; the value itself
            // is ignored.
            parcel.readInt()
            return Streak21RateReview()
        }

        override fun newArray(size: Int): Array<Streak21RateReview?> {
            return arrayOfNulls(size)
        }
    }
}
