/*
 * Builds a five-smiles rate review tied to a preset and moves it across a Parcel. writeToParcel
 * writes the preset id, the three thresholds, then the smiles count and each smile. CREATOR reads
 * them back in exactly that order, so any change to one side must be made on the other as well.
 */
package com.brivirel.productive.util.proposal.proposals.actioned

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.proposals.FiveSmilesRateReview

class HabitStreakRateReview(
    val presetId: ValidId,
    val firstThreshold: Int,
    val secondThreshold: Int,
    val thirdThreshold: Int,
    val smiles: Array<Int>
) : FiveSmilesRateReview(
    "Rate_Habit",
    10,
    firstThreshold,
    secondThreshold,
    thirdThreshold,
    smiles
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(presetId, flags)
        dest.writeInt(firstThreshold)
        dest.writeInt(secondThreshold)
        dest.writeInt(thirdThreshold)
        // The count goes first so the reader knows how many ints follow; an empty array writes
        // only 0 and reads back as an empty array.
        val size = smiles.size
        dest.writeInt(size)
        for (i in 0 until size) {
            dest.writeInt(smiles[i])
        }
    }

    companion object CREATOR : Parcelable.Creator<HabitStreakRateReview> {
        override fun createFromParcel(parcel: Parcel): HabitStreakRateReview {
            return HabitStreakRateReview(
                presetId = parcel.readParcelable(HabitStreakRateReview::class.java.classLoader)!!,
                firstThreshold = parcel.readInt(),
                secondThreshold = parcel.readInt(),
                thirdThreshold = parcel.readInt(),
                smiles = Array(parcel.readInt()) { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<HabitStreakRateReview?> {
            return arrayOfNulls(size)
        }
    }
}
