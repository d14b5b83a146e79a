/*
 * Defines a stateless subscription proposal limited by ProposalLimit.Overall, with a fixed name
 * and integer passed to the superclass.
 */
package com.brivirel.productive.util.proposal.proposals.created

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Subscription

class FirstHabitSubscription : Subscription("First habit", 6, listOf(ProposalLimit.Overall)) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker only; the object has no state to write
        dest.writeInt(1)
    }

    /**
     * Named CREATOR so the platform finds it as the class's static CREATOR field when restoring
     * this type; newArray only returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<FirstHabitSubscription> {
        override fun createFromParcel(parcel: Parcel): FirstHabitSubscription {
            parcel.readInt()
            return FirstHabitSubscription()
        }

        override fun newArray(size: Int): Array<FirstHabitSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
