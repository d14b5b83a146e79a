/*
 * Names the scopes a proposal limit can apply to. Only Habit carries data, a habit id; the other
 * cases are singleton objects whose Parcelable code is generated by @Parcelize.
 */
package com.brivirel.productive.util.proposal.limits

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.data.model.ValidId
import kotlinx.parcelize.Parcelize

sealed class ProposalLimit : Parcelable {
    class Habit(val habitId: ValidId) : ProposalLimit() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The habit id is the only value written, so createFromParcel must read exactly one
            // Parcelable back.
            dest.writeParcelable(habitId, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Habit> {
            override fun createFromParcel(parcel: Parcel): Habit {
                // A null read throws through !!, so a Habit can never be rebuilt without an id.
                return Habit(parcel.readParcelable<ValidId>(Habit::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Habit?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    object Session : ProposalLimit()

    @Parcelize
    object Overall : ProposalLimit()

    @Parcelize
    object Unlimited : ProposalLimit()

    @Parcelize
    object RateReview : ProposalLimit()
}
