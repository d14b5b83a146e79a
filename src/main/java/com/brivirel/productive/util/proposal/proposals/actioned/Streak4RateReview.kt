/*
 * Defines a stateless five-smiles rate review whose name, integers and five-element smiles array
 * are all fixed in the superclass call.
 */
package com.brivirel.productive.util.proposal.proposals.actioned

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.proposals.FiveSmilesRateReview

class Streak4RateReview : FiveSmilesRateReview(
    "Rate_streak",
    9,
    2132018210,
    2132018196,
    2131231009,
    arrayOf(2131231010, 2131231011, 2131231012, 2131231013, 2131231014)
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker only; the object has no state to write
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Streak4RateReview> {
        override fun createFromParcel(parcel: Parcel): Streak4RateReview {
            // The instance rebuilt here is constructed exactly like a fresh one, since nothing but
            // the ignored marker int was written.
            parcel.readInt()
            return Streak4RateReview()
        }

        override fun newArray(size: Int): Array<Streak4RateReview?> {
            return arrayOfNulls(size)
        }
    }
}
