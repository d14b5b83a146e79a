/*
 * A proposal kind for rate-review prompts. Its parcel layout matches Proposal's: name, priority,
 * limit count, then each limit.
 */
package com.brivirel.productive.util.proposal.proposals

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit

/**
 * The superclass receives a fixed one-element list, but this class overrides limits. Code that
 * reads limits, such as toString and writeToParcel, sees the list passed here.
 */
open class RateReview(
    override val name: String,
    override val priority: Int,
    final override val limits: List<ProposalLimit>
) : Proposal(name, priority, listOf(ProposalLimit.RateReview)) {

    /**
     * The default limits are Session and RateReview, which FiveSmilesRateReview and
     * TopImageRateReview both inherit through this constructor.
     */
    constructor(name: String, priority: Int) :
        this(name, priority, listOf(ProposalLimit.Session, ProposalLimit.RateReview))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(priority)
        writeInt(limits.size)
        limits.forEach { writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<RateReview> {
        override fun createFromParcel(source: Parcel) = with(source) {
            val name = readString()
            val priority = readInt()
            val limitsSize = readInt()
            val limits = Array(limitsSize) {
                readParcelable<ProposalLimit>(RateReview::class.java.classLoader)
            }
            // The !! throws if the parcel held a null name.
            RateReview(name!!, priority, limits.toList() as List<ProposalLimit>)
        }

        override fun newArray(size: Int) = arrayOfNulls<RateReview?>(size)
    }
}
