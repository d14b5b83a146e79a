/*
 * Defines a stateless proposal named "Challenge Tutorial" with priority 4 and both Overall and
 * Session limits. It is parcelled as one placeholder Int 1, which the creator reads and throws
 * away before returning a new instance.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Proposal

class TutorialChallenge : Proposal(TYPE_ID, PRIORITY, listOf(ProposalLimit.Overall, ProposalLimit.Session)) {

    companion object {
        const val TYPE_ID = "Challenge Tutorial"
        const val PRIORITY = 4

        @JvmField
        val CREATOR = TutorialChallengeCreator()
    }

    class TutorialChallengeCreator : Parcelable.Creator<TutorialChallenge> {
        override fun createFromParcel(source: Parcel): TutorialChallenge {
            // Reading the placeholder keeps the reads in step with writeToParcel.
            source.readInt()
            return TutorialChallenge()
        }

        override fun newArray(size: Int): Array<TutorialChallenge?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
