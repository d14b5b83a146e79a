/*
 * Holds a habit's reminder time with its NonNullId and request tag, packed into a Parcel in the
 * fixed order tag, id, time so that CREATOR can rebuild an equal model.
 */
package com.brivirel.productive.ui.screens.time_picker

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.productive.data.model.NonNullId

import org.threeten.bp.LocalTime

@Keep
data class HabitReminderTimeModel(
    override val requestTag: String,
    val id: NonNullId,
    override var time: LocalTime
) : TimeModel(requestTag, time), Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestTag)
        // NonNullId is stored as a nested Parcelable and is restored with this class's loader.
        dest.writeParcelable(id, flags)
        dest.writeSerializable(time)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HabitReminderTimeModel> {
            // Fields are read in the same order they were written; a null tag or id read back here
            // throws at the !!.
            override fun createFromParcel(parcel: Parcel) = HabitReminderTimeModel(
                parcel.readString()!!,
                parcel.readParcelable(HabitReminderTimeModel::class.java.classLoader)!!,
                parcel.readSerializable() as LocalTime
            )
            override fun newArray(size: Int): Array<HabitReminderTimeModel?> = arrayOfNulls(size)
        }
    }
}
