/*
 * Parcelable offer configuration that adds a countdown length, in seconds, to the popup offer's
 * trigger and product ids.
 */
package com.brivirel.productive.platforms.sos.screens.popupOffer

import android.os.Parcel
import android.os.Parcelable

class LtoOnboardingSubsConfigurator(
    override val trigger: String,
    override val productId: String,
    override val productIdToReplace: String,
    val timer: Long
) : PopupOfferSubsConfigurator(trigger, productId, productIdToReplace) {

    /**
     * The offer is shown once: its screen writes the shown flag when it pauses.
     */
    override val persistsShownFlag: Boolean get() = true

    companion object {
       @JvmField
        val CREATOR = object : Parcelable.Creator<LtoOnboardingSubsConfigurator> {
            override fun createFromParcel(source: Parcel): LtoOnboardingSubsConfigurator {
                // Reads the fields in the exact order writeToParcel writes them, so a null string
                // fails the !! check.
                return LtoOnboardingSubsConfigurator(
                   source.readString()!!, source.readString()!!, source.readString()!!, source.readLong()
                )
            }

            override fun newArray(size: Int): Array<LtoOnboardingSubsConfigurator?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int  = 0

    /**
     * Writes the same three strings as the parent, then the timer; any reordering must be mirrored
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trigger)
        dest.writeString(productId)
        dest.writeString(productIdToReplace)
        dest.writeLong(timer)
    }
}
