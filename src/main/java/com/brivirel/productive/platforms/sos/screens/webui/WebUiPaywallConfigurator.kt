/*
 * Configures a web paywall screen by pairing a trigger and enabled flag with the WebPaywall to
 * load, always passing false for hideHeader and hideFooter to DefaultConfigurator. It replaces the
 * parent's parcel layout with its own: trigger, then the nested WebPaywall fields, then enabled.
 */
package com.brivirel.productive.platforms.sos.screens.webui

import android.os.Parcel
import android.os.Parcelable

import com.brivirel.productive.platforms.monorepo.oracle.entities.WebPaywall
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

class WebUiPaywallConfigurator(
    override val trigger: String,
    val webPaywall: WebPaywall,
    override val enabled: Boolean,
) : DefaultConfigurator(trigger, false, false, enabled) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebUiPaywallConfigurator> =
            object : Parcelable.Creator<WebUiPaywallConfigurator> {
                override fun createFromParcel(parcel: Parcel): WebUiPaywallConfigurator {
                    // Reads in the order writeToParcel writes, with the WebPaywall creator
                    // consuming its link and two lists from the middle of the same parcel.
                    return WebUiPaywallConfigurator(
                        trigger = parcel.readString()!!,
                        webPaywall = WebPaywall.CREATOR.createFromParcel(parcel),
                        enabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<WebUiPaywallConfigurator?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trigger)
        webPaywall.writeToParcel(dest, flags)
        dest.writeInt(if (enabled) 1 else 0)
    }
}
