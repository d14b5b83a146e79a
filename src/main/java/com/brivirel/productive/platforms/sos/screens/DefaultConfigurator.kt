package com.brivirel.productive.platforms.sos.screens

import android.os.Parcel
import android.os.Parcelable

/**
 * Open so WebUiPaywallConfigurator can override trigger and enabled and use its own parcel layout.
 */
open class DefaultConfigurator(
    open val trigger: String,
    val hideHeader: Boolean,
    val hideFooter: Boolean,
    open val enabled: Boolean,
) : Parcelable {
    /**
     * Set by the configurators of first-start paywalls; the paywall then writes
     * "subs.firststart.shown" when it pauses.
     */
    open val isFirstStart: Boolean get() = false

    /**
     * Set by configurators whose paywall writes the shown flag of PreferenceStore when it pauses.
     */
    open val persistsShownFlag: Boolean get() = false
    /**
     * Empty trigger with every flag false.
     */
    constructor() : this("", false, false, false)

    override fun describeContents(): Int = 0

    /**
     * Booleans go in as ints 1 or 0, and the reader treats any non-zero value as true. The order
     * must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trigger) // Записываем строку
        dest.writeInt(if (hideHeader) 1 else 0) // Записываем boolean
        dest.writeInt(if (hideFooter) 1 else 0) // Записываем boolean
        dest.writeInt(if (enabled) 1 else 0) // Записываем boolean
    }

    companion object {
        /**
         * Always builds the base class. Subclasses declare their own CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultConfigurator> = object : Parcelable.Creator<DefaultConfigurator> {
            override fun createFromParcel(parcel: Parcel): DefaultConfigurator {
                return DefaultConfigurator(
                    trigger = parcel.readString()!!, // Читаем строку
                    hideHeader = parcel.readInt() != 0, // Читаем boolean
                    hideFooter = parcel.readInt() != 0, // Читаем boolean
                    enabled = parcel.readInt() != 0 // Читаем boolean
                )
            }

            override fun newArray(size: Int): Array<DefaultConfigurator?> {
                return arrayOfNulls(size)
            }
        }
    }

}
