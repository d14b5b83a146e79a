/*
 * Defines a suggestion of four display strings named "Missed", with priority 15 and a Session
 * limit, which Android can pass between components as a Parcelable. The write side and the read
 * side use one layout: title, description, positive, negative, each as a string.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class MissedSuggestion(override val title: String,
                       override val description: String,
                       override val positive: String,
                       override val negative: String) :
    Suggestion(
        name = "Missed",
        priority = PRIORITY,
        limits = listOf(ProposalLimit.Session),
        displayOrder = R.drawable.il_mascot_skeleton,
        title = title,
        description = description,
        positive = positive,
        negative = negative
    ), Parcelable {

    companion object {
        @JvmField
        val CREATOR = MissedSuggestionCreator()

        const val PRIORITY = 15
    }

    class MissedSuggestionCreator : Parcelable.Creator<MissedSuggestion> {
        override fun createFromParcel(source: Parcel): MissedSuggestion {
            // content receives the title, the first value written. Reading any field out of order
            // would swap strings between roles.
            val content = source.readString()!!
            val description = source.readString()!!
            val positive = source.readString()!!
            val negative = source.readString()!!
            return MissedSuggestion(content, description, positive, negative)
        }

        /**
         * newArray returns an array of nulls of the requested size, as the Creator contract
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<MissedSuggestion?> {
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
