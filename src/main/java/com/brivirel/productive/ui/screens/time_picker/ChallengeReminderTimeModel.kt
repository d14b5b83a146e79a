/*
 * Carries a reminder time picked for a challenge, plus the challenge id and the request tag, as a
 * Parcelable so it can pass between screens. writeToParcel and CREATOR must agree on field order:
 * tag, then id, then time.
 */
package com.brivirel.productive.ui.screens.time_picker

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.productive.data.model.ValidId

import org.threeten.bp.LocalTime

@Keep
data class ChallengeReminderTimeModel(
    override val requestTag: String,
    val id: ValidId,
    override var time: LocalTime
) : TimeModel(requestTag, time), Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestTag)
        // The id is written as a nested Parcelable, so ValidId must itself be Parcelable, and this
        // class's loader is used to read it back.
        dest.writeParcelable(id, flags)
        dest.writeSerializable(time)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeReminderTimeModel> {
            // Reads back in exactly the write order; each !! turns a missing tag or id into a
            // NullPointerException rather than a half-built model.
            override fun createFromParcel(parcel: Parcel) = ChallengeReminderTimeModel(
                parcel.readString()!!,
                parcel.readParcelable(ChallengeReminderTimeModel::class.java.classLoader)!!,
                parcel.readSerializable() as LocalTime
            )
            override fun newArray(size: Int): Array<ChallengeReminderTimeModel?> = arrayOfNulls(size)
        }
    }
}
