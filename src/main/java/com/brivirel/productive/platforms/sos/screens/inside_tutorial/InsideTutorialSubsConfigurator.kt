/*
 * Holds the settings of the inside-tutorial paywall: the trigger, three shown flags and the ids of
 * the trial and offer products. Only handleInsideTutorialShown decides whether DefaultConfigurator
 * is enabled, and handleFirstStartShown backs isFirstStart. writeToParcel and ParcelCreator must
 * keep one field order: trigger, the three flags as ints, then the trial id and the subscription
 * id.
 */
package com.brivirel.productive.platforms.sos.screens.inside_tutorial

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

class InsideTutorialSubsConfigurator(
    override val trigger: String,
    val handleFirstStartShown: Boolean,
    val handleAfterFirstShown: Boolean,
    val handleInsideTutorialShown: Boolean,
    val trialProductId: String,
    val subsProductId: String
): DefaultConfigurator(
    trigger = trigger,
    hideHeader = false,
    hideFooter = false,
    enabled = handleInsideTutorialShown,
) {
    /**
     * The first start's offer writes "subs.firststart.shown" when it pauses.
     */
    override val isFirstStart: Boolean get() = handleFirstStartShown

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(trigger)
            // Booleans are written as 1 or 0 and read back as true for any value other than 0.
            writeInt(if (handleFirstStartShown) 1 else 0)
            writeInt(if (handleAfterFirstShown) 1 else 0)
            writeInt(if (handleInsideTutorialShown) 1 else 0)
            writeString(trialProductId)
            writeString(subsProductId)
        }
    }

    class ParcelCreator : Parcelable.Creator<InsideTutorialSubsConfigurator> {

        /**
         * The reads must follow writeToParcel's order exactly; a null string read back here throws
         * on the non-null assertion.
         */
        override fun createFromParcel(source: Parcel): InsideTutorialSubsConfigurator =
            InsideTutorialSubsConfigurator(
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<InsideTutorialSubsConfigurator?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsideTutorialSubsConfigurator> = ParcelCreator()
    }
}
