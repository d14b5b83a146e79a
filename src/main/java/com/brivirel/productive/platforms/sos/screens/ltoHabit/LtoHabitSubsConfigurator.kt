/*
 * Carries the limited-time offer screen's settings (trigger, screen ID, offered and replaced
 * product IDs, and timer seconds) through a Parcel so they can travel inside an intent.
 */
package com.brivirel.productive.platforms.sos.screens.ltoHabit

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

class LtoHabitSubsConfigurator(
    override val trigger: String,
    val screenId: String,
    val productId: String,
    val productIdToReplace: String,
    val timer: Long
) : DefaultConfigurator(trigger, false, false, false) {

    /**
     * The write order here must match the read order in createFromParcel; swapping two writes
     * would silently swap the values read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trigger)
        parcel.writeString(screenId)
        parcel.writeString(productId)
        parcel.writeString(productIdToReplace)
        parcel.writeLong(timer)
    }

    companion object CREATOR : Parcelable.Creator<LtoHabitSubsConfigurator> {
        override fun createFromParcel(parcel: Parcel): LtoHabitSubsConfigurator {
            // Reads the fields back in write order; each !! makes a null string in the parcel
            // throw instead of producing a configurator.
            return LtoHabitSubsConfigurator(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<LtoHabitSubsConfigurator?> {
            return arrayOfNulls(size)
        }
    }
}
