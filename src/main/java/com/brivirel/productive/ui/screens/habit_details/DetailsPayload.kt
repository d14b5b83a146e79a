/*
 * Carries a habit's id, one-time flag, color and record id between screens as a Parcelable, with
 * value equality over all four fields. writeToParcel and CREATOR.createFromParcel must agree on
 * field order and encoding, because the parcel stores no field names.
 */
package com.brivirel.productive.ui.screens.habit_details

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId

class DetailsPayload(
    val habitId: ValidId,
    val isOneTime: Boolean,
    val habitColor: Color,
    val recordId: InvalidId
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsPayload) return false

        if (habitId != other.habitId) return false
        if (isOneTime != other.isOneTime) return false
        if (habitColor != other.habitColor) return false
        if (recordId != other.recordId) return false

        return true
    }

    /**
     * Folds the four field hashes with multiplier 31 in the same order as equals, wrapping on Int
     * overflow; for example, field hashes 1, 1231 (true), 0 and 0 give ((1*31+1231)*31+0)*31+0 =
     * 1212782.
     */
    override fun hashCode(): Int {
        var result = habitId.hashCode()
        result = 31 * result + isOneTime.hashCode()
        result = 31 * result + habitColor.hashCode()
        result = 31 * result + recordId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsPayload(habitId=$habitId, isOneTime=$isOneTime, habitColor=$habitColor, recordId=$recordId)"
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(habitId, flags)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (isOneTime) 1 else 0)
        dest.writeParcelable(habitColor, flags)
        dest.writeParcelable(recordId, flags)
    }

    companion object CREATOR : Parcelable.Creator<DetailsPayload> {
        /**
         * Reads in write order (id, flag, color, record id); each !! throws if a null parcelable
         * was read.
         */
        override fun createFromParcel(parcel: Parcel): DetailsPayload =
                DetailsPayload(
                    parcel.readParcelable(
                        DetailsPayload::class.java.classLoader
                    )!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(
                        DetailsPayload::class.java.classLoader
                    )!!,
                    parcel.readParcelable(
                        DetailsPayload::class.java.classLoader
                    )!!
                )

        override fun newArray(size: Int): Array<DetailsPayload?> = arrayOfNulls(size)
    }

}
