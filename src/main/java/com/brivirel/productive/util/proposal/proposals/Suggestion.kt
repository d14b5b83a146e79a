/*
 * A proposal kind shown to the user, with a display order and four texts: a title, a description
 * and positive and negative labels. It parcels the common Proposal fields first, then its own
 * fields. The reader consumes them in that same sequence.
 */
package com.brivirel.productive.util.proposal.proposals

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit

open class Suggestion(
    final override val name: String,
    final override val priority: Int,
    final override val limits: List<ProposalLimit>,
    val displayOrder: Int,
    open val title: String,
    open val description: String,
    open val positive: String,
    open val negative: String
) : Proposal(name, priority, limits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(priority)
        writeInt(limits.size)
        // The limits must be written before displayOrder, because the reader takes the int right
        // after the last limit as the order.
        limits.forEach { writeParcelable(it, flags) }
        writeInt(displayOrder)
        writeString(title)
        writeString(description)
        writeString(positive)
        writeString(negative)
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        override fun createFromParcel(source: Parcel) = with(source) {
            val name = readString()
            val priority = readInt()
            val limitsSize = readInt()
            val limits = Array(limitsSize) {
                readParcelable<ProposalLimit>(Suggestion::class.java.classLoader)
            }
            val order = readInt()
            val title = readString()
            val description = readString()
            val positive = readString()
            val negative = readString()
            // Each !! throws if the matching string in the parcel was null, so the name and all
            // four texts must be present.
            Suggestion(
                name!!, priority, limits.toList() as List<ProposalLimit>, order, title!!,
                description!!, positive!!, negative!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Suggestion?>(size)
    }
}
