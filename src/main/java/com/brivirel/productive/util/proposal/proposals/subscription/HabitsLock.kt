/*
 * A Parcelable habits lock proposal with no state of its own: parceling writes one int, and
 * unparceling discards it and constructs a new instance.
 */
package com.brivirel.productive.util.proposal.proposals.subscription

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.proposals.Proposal

class HabitsLock() : Proposal("Habits Lock", 3), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HabitsLock> = HabitsLockCreator()
    }

    class HabitsLockCreator : Parcelable.Creator<HabitsLock> {
        override fun createFromParcel(parcel: Parcel): HabitsLock {
            // Consumes the marker written by writeToParcel, so the parcel position stays aligned
            // with any data that follows.
            parcel.readInt()
            return HabitsLock()
        }

        override fun newArray(size: Int) = arrayOfNulls<HabitsLock>(size)
    }
}
