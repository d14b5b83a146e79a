/*
 * Base event carrying a request tag and a mutable LocalTime; the reminder models extend it with an
 * id or type and write their own Parcel layout.
 */
package com.brivirel.productive.ui.screens.time_picker

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.request.RequestEvent

import org.threeten.bp.LocalTime

@Keep
open class TimeModel(override val requestTag: String, open var time: LocalTime) :
    RequestEvent(requestTag), Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestTag)
        // LocalTime goes through Java serialization, not separate hour and minute numbers, and the
        // subclasses use the same encoding.
        dest.writeSerializable(time)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeModel> {
            // Rebuilds only a plain TimeModel, since just the tag and time are stored.
            override fun createFromParcel(parcel: Parcel) = TimeModel(
                parcel.readString()!!,
                parcel.readSerializable() as LocalTime
            )
            override fun newArray(size: Int): Array<TimeModel?> = arrayOfNulls(size)
        }
    }
}
