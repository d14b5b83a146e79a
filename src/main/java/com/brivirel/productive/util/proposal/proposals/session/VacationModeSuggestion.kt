/*
 * Defines a suggestion of four display strings named "Vacation Mode", with priority 18 and both
 * Overall and Session limits, which Android can pass between components as a Parcelable.
 * writeToParcel stores title, description, positive and negative as strings. The creator reads
 * them back and passes them to the constructor in that same order.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class VacationModeSuggestion(
    override val title: String,
    override val description: String,
    override val positive: String,
    override val negative: String
) :
    Suggestion(
        name = "Vacation Mode",
        priority = PRIORITY,
        limits = listOf(ProposalLimit.Overall, ProposalLimit.Session),
        displayOrder = R.drawable.il_holiday,
        title = title,
        description = description,
        positive = positive,
        negative = negative
    ), Parcelable {

    companion object {
        @JvmField
        val CREATOR = VacationModeSuggestionCreator()

        const val PRIORITY = 18
    }

    class VacationModeSuggestionCreator : Parcelable.Creator<VacationModeSuggestion> {
        override fun createFromParcel(source: Parcel): VacationModeSuggestion {
            // content is the title, because title is the first string written. A null at any
            // position makes its !! throw.
            val content = source.readString()!!
            val description = source.readString()!!
            val positive = source.readString()!!
            val negative = source.readString()!!
            return VacationModeSuggestion(content, description, positive, negative)
        }

        override fun newArray(size: Int): Array<VacationModeSuggestion?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

}
