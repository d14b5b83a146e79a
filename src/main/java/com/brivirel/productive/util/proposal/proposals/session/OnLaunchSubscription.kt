/*
 * Defines a subscription proposal with source "on_launch", priority 12 and an Unlimited limit, and
 * no state of its own. Its parcel holds a single placeholder Int 1, which the creator reads and
 * discards before building a new instance.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Subscription

class OnLaunchSubscription : Subscription(SOURCE, PRIORITY, listOf(ProposalLimit.Unlimited)), Parcelable {
    companion object {
        const val PRIORITY: Int = 12
        const val SOURCE = "on_launch"

        @JvmField
        val CREATOR = OnLaunchSubscriptionCreator()
    }

    class OnLaunchSubscriptionCreator : Parcelable.Creator<OnLaunchSubscription> {
        override fun createFromParcel(source: Parcel): OnLaunchSubscription {
            // This read consumes the Int written by writeToParcel, so the parcel position stays
            // aligned for whatever follows.
            source.readInt()
            return OnLaunchSubscription()
        }

        override fun newArray(size: Int): Array<OnLaunchSubscription?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
