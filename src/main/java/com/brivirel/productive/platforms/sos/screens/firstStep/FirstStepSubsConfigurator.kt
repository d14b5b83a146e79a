/*
 * Carries the first-step paywall's trigger, product id and title and description string resources
 * across a Parcel. It hands DefaultConfigurator the trigger and three false flags.
 */
package com.brivirel.productive.platforms.sos.screens.firstStep

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

class FirstStepSubsConfigurator(
    override val trigger: String,
    val productId: String,
    @StringRes
    val titleResId: Int,
    @StringRes
    val descriptionResId: Int,
) : DefaultConfigurator(trigger, false, false, false) {

    /**
     * The write order must match the reads in createFromParcel. No base-class state is written, so
     * the three flags always come back false through the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trigger)
        out.writeString(productId)
        out.writeInt(titleResId)
        out.writeInt(descriptionResId)
    }

    companion object CREATOR : Parcelable.Creator<FirstStepSubsConfigurator> {
        override fun createFromParcel(parcel: Parcel): FirstStepSubsConfigurator {
            // Both strings were written from non-null properties, so these assertions hold for
            // parcels produced by writeToParcel.
            val trigger = parcel.readString()!!
            val productId = parcel.readString()!!
            val titleResId = parcel.readInt()
            val descriptionResId = parcel.readInt()
            return FirstStepSubsConfigurator(trigger, productId, titleResId, descriptionResId)
        }

        override fun newArray(size: Int): Array<FirstStepSubsConfigurator?> {
            return arrayOfNulls(size)
        }
    }
}
