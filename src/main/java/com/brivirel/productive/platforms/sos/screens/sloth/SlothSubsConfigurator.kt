/*
 * Holds the sloth subscription screen's settings and carries them across a Parcel. writeToParcel
 * writes the four inherited handling values first, then the product ids, offer flag and title
 * resource, in a fixed order. ParcelableCreator reads them back in that same order to build an
 * equal instance.
 */
package com.brivirel.productive.platforms.sos.screens.sloth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.brivirel.productive.platforms.sos.screens.DefaultConfigurator

class SlothSubsConfigurator(
    override val trigger: String,
    override val handleFirstStartShown: Boolean,
    override val handleAfterFirstShown: Boolean,
    override val handleInsideTutorialShown: Boolean,
    val productId: String,
    val productIdToReplace: String,
    private var showOffer: Boolean,
    @StringRes val titleText: Int,
) : DefaultConfigurator(
    trigger,
    handleFirstStartShown,
    handleAfterFirstShown,
    handleInsideTutorialShown,
) {

    fun isShowOffer(): Boolean {
        return showOffer
    }

    /**
     * Any new field must be written and read at the same position in createFromParcel, or every
     * later value is read into the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(trigger)
            // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
            writeInt((if (handleFirstStartShown) 1 else 0))
            writeInt(if (handleAfterFirstShown) 1 else 0)
            writeInt((if (handleInsideTutorialShown) 1 else 0))
            writeString(productId)
            writeString(productIdToReplace)
            writeInt(if (showOffer) 1 else 0)
            writeInt(titleText)
        }
    }

    class ParcelableCreator : Parcelable.Creator<SlothSubsConfigurator> {
        override fun createFromParcel(inp: Parcel) = with(inp) {
            SlothSubsConfigurator(
                // values are read in the order writeToParcel wrote them
                readString()!!,
                readInt() != 0, readInt() != 0, readInt() != 0,
                readString()!!, readString()!!, readInt() != 0, readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SlothSubsConfigurator>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlothSubsConfigurator> = ParcelableCreator()
    }
}
