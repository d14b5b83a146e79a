/*
 * A rate-review proposal holding a delay in days plus session and launch thresholds. It is
 * parcelled as the name, the priority and the three ints, in that order.
 */
package com.brivirel.productive.util.proposal.proposals

import android.os.Parcel
import android.os.Parcelable

open class TopImageRateReview(
    final override val name: String,
    final override val priority: Int,
    val delayDays: Int,
    val sessionsThreshold: Int,
    val launchesThreshold: Int
) : RateReview(name, priority), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Limits are not written; the rebuilt object takes Session and RateReview from the
     * two-argument RateReview constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(priority)
        writeInt(delayDays)
        writeInt(sessionsThreshold)
        writeInt(launchesThreshold)
    }

    companion object CREATOR : Parcelable.Creator<TopImageRateReview> {
        override fun createFromParcel(source: Parcel) = with(source) {
            TopImageRateReview(
                readString()!!,
                readInt(),
                readInt(),
                readInt(),
                readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int) = arrayOfNulls<TopImageRateReview?>(size)
    }
}
