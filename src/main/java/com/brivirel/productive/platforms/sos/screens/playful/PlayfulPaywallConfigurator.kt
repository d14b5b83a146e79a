/*
 * Holds a paywall trigger and product ids that can travel in a Parcel. The three boolean arguments
 * to DefaultConfigurator are fixed here. writeToParcel and CREATOR must keep the same field order:
 * trigger, then list.
 */
package com.brivirel.productive.platforms.sos.screens.playful

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

class PlayfulPaywallConfigurator(
    override val trigger: String,
    val productIds: List<String>
) : DefaultConfigurator(trigger, false, false, true) {

    /**
     * Only trigger and productIds are written, because the constructor supplies the booleans again
     * on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trigger)
        out.writeStringList(productIds)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<PlayfulPaywallConfigurator> {

            override fun createFromParcel(parcel: Parcel): PlayfulPaywallConfigurator {
                // The `!!` throws if the parcel held null here.
                val trigger = parcel.readString()!!
                val productIds = parcel.createStringArrayList()!!
                return PlayfulPaywallConfigurator(trigger, productIds)
            }

            override fun newArray(size: Int): Array<PlayfulPaywallConfigurator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
