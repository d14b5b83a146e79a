/*
 * Defines a suggestion tied to a habit and a category, with caller-supplied texts, that can be
 * sent through a Parcel. The limit list is built only from the habit id. The category id is stored
 * and parcelled but not passed to the superclass.
 */
package com.brivirel.productive.util.proposal.proposals.actioned

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class SimilarHabitsSuggestion(
    val habitId: ValidId,
    val categoryId: ValidId,
    override val title: String,
    override val description: String,
    override val positive: String,
    override val negative: String
) : Suggestion(
    "Similar Habits",
    14,
    listOf(ProposalLimit.Habit(habitId)),
    R.drawable.ic_similar,
    title,
    description,
    positive,
    negative
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both ids are written with writeParcelable and share the type ValidId, so the reader must
        // restore them in this same order: swapping the two reads would quietly exchange habit and
        // category.
        dest.writeParcelable(habitId, flags)
        dest.writeParcelable(categoryId, flags)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

    companion object CREATOR : Parcelable.Creator<SimilarHabitsSuggestion> {
        override fun createFromParcel(parcel: Parcel): SimilarHabitsSuggestion {
            // A null id or string makes the matching !! throw, so a parcel missing any field fails
            // at once.
            return SimilarHabitsSuggestion(
                habitId = parcel.readParcelable(SimilarHabitsSuggestion::class.java.classLoader)!!,
                categoryId = parcel.readParcelable(SimilarHabitsSuggestion::class.java.classLoader)!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                positive = parcel.readString()!!,
                negative = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SimilarHabitsSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
