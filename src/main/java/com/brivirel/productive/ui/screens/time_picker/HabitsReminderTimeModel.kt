/*
 * Holds a reminder time tied to a ReminderType rather than to a single id, and parcels it as tag,
 * type name, then time.
 */
package com.brivirel.productive.ui.screens.time_picker

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.productive.data.model.ReminderType

import org.threeten.bp.LocalTime

@Keep
data class HabitsReminderTimeModel(
    override val requestTag: String,
    val type: ReminderType,
    override var time: LocalTime
) : TimeModel(requestTag, time), Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestTag)
        // The enum is stored by its constant name, so a type written as X reads back as
        // ReminderType.X.
        dest.writeString(type.name)
        dest.writeSerializable(time)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HabitsReminderTimeModel> {
            override fun createFromParcel(parcel: Parcel) = HabitsReminderTimeModel(
                parcel.readString()!!,
                ReminderType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as LocalTime
            )
            override fun newArray(size: Int): Array<HabitsReminderTimeModel?> = arrayOfNulls(size)
        }
    }
}
