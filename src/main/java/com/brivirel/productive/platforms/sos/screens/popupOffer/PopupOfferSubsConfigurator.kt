/*
 * Parcelable configuration for a subscription popup offer, carrying the trigger, the product id to
 * offer and the id it replaces.
 */
package com.brivirel.productive.platforms.sos.screens.popupOffer

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

/**
 * The properties are open so subclasses can override them and extend the parcel layout.
 */
open class PopupOfferSubsConfigurator(
    override val trigger: String,
    open val productId: String,
    open val productIdToReplace: String
) : DefaultConfigurator(trigger, false, false, false) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopupOfferSubsConfigurator> {
            // Reads the three strings in write order, so a missing string throws on !!.
            override fun createFromParcel(source: Parcel): PopupOfferSubsConfigurator {
                return PopupOfferSubsConfigurator(
                    source.readString()!!, source.readString()!!, source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PopupOfferSubsConfigurator?> = arrayOfNulls(size)
        }
    }

    /**
     * The field order here is the contract createFromParcel depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trigger)
        dest.writeString(productId)
        dest.writeString(productIdToReplace)
    }
}
