package com.brivirel.productive.platforms.sos.screens.inside_tutorial

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

class InsideTutorialSubsConfigurator(
    override val trigger: String,
    override val handleFirstStartShown: Boolean,
    override val handleAfterFirstShown: Boolean,
    override val handleInsideTutorialShown: Boolean,
    val trialProductId: String,
    val subsProductId: String
): DefaultConfigurator(
    trigger = trigger,
    handleFirstStartShown = handleFirstStartShown,
    handleAfterFirstShown = handleAfterFirstShown,
    handleInsideTutorialShown = handleInsideTutorialShown,
) {
    /**
     * The write order must match the read order in createFromParcel: trigger, the three flags as 1
     * or 0, trialProductId, then subsProductId.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(trigger)
            writeInt(if (handleFirstStartShown) 1 else 0)
            writeInt(if (handleAfterFirstShown) 1 else 0)
            writeInt(if (handleInsideTutorialShown) 1 else 0)
            writeString(trialProductId)
            writeString(subsProductId)
        }
    }

    class ParcelCreator : Parcelable.Creator<InsideTutorialSubsConfigurator> {

        /**
         * readString()!! throws if a string was written as null; any nonzero int reads as true.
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
