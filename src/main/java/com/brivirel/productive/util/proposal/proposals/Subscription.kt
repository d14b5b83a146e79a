/*
 * A proposal kind for subscriptions that takes its name, priority and limits as given. It parcels
 * them in the same layout as Proposal and RateReview.
 */
package com.brivirel.productive.util.proposal.proposals

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit

open class Subscription(
    final override val name: String,
    final override val priority: Int,
    final override val limits: List<ProposalLimit>
) : Proposal(name, priority, limits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(priority)
        writeInt(limits.size)
        // Each limit goes through writeParcelable, so the reader needs a class loader that can
        // find the ProposalLimit classes.
        limits.forEach { writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(source: Parcel) = with(source) {
            val name = readString()
            val priority = readInt()
            val limitsSize = readInt()
            // Reads exactly limitsSize entries; a count of 0 gives an empty list.
            val limits = Array(limitsSize) {
                readParcelable<ProposalLimit>(Subscription::class.java.classLoader)
            }
            Subscription(name!!, priority, limits.toList() as List<ProposalLimit>)
        }

        override fun newArray(size: Int) = arrayOfNulls<Subscription?>(size)
    }
}
