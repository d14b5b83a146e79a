/*
 * Describes a rate-review proposal with a delay in days, session and launch thresholds and smile
 * values. It writes itself to a Parcel and is rebuilt from one in a fixed field order that the
 * writer and reader must keep identical.
 */
package com.brivirel.productive.util.proposal.proposals

import android.os.Parcel
import android.os.Parcelable

open class FiveSmilesRateReview(
    final override val name: String,
    final override val priority: Int,
    val delayDays: Int,
    val sessionsThreshold: Int,
    val launchesThreshold: Int,
    val smileValues: Array<Int>
) : RateReview(name, priority), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(priority)
        writeInt(delayDays)
        writeInt(sessionsThreshold)
        writeInt(launchesThreshold)
        // The count goes before the values so the reader can size its array; three smiles write 3,
        // then three ints.
        writeInt(smileValues.size)
        smileValues.forEach { writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<FiveSmilesRateReview> {
        /**
         * Limits are not stored in the parcel, so the rebuilt object gets Session and RateReview
         * from the two-argument RateReview constructor.
         */
        override fun createFromParcel(source: Parcel) = with(source) {
            FiveSmilesRateReview(
                readString()!!,
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                Array(readInt()) { readInt() }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FiveSmilesRateReview?>(size)
    }
}
