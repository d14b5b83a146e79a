/*
 * Defines a suggestion made only of four display strings, named "Broken Streak", with priority 17
 * and both Overall and Session limits, which can be parcelled between Android components.
 * writeToParcel writes title, description, positive and negative in that order. The creator reads
 * four strings back and passes them to the constructor in the same positions.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class BrokenStreakSuggestion(override val title: String,
                             override val description: String,
                             override val positive: String,
                             override val negative: String) :
    Suggestion(
        name = "Broken Streak",
        priority = PRIORITY,
        limits = listOf(ProposalLimit.Overall, ProposalLimit.Session),
        displayOrder = R.drawable.il_mascot_sad,
        title = title,
        description = description,
        positive = positive,
        negative = negative
    ), Parcelable {

    companion object {
        @JvmField
        val CREATOR = BrokenStreakSuggestionCreator()

        const val PRIORITY = 17
    }

    class BrokenStreakSuggestionCreator : Parcelable.Creator<BrokenStreakSuggestion> {
        override fun createFromParcel(source: Parcel): BrokenStreakSuggestion {
            // title is the first string written, so this content value becomes the new object's
            // title. Each !! throws if a null string was stored.
            val content = source.readString()!!
            val description = source.readString()!!
            val positive = source.readString()!!
            val negative = source.readString()!!
            return BrokenStreakSuggestion(content, description, positive, negative)
        }

        override fun newArray(size: Int): Array<BrokenStreakSuggestion?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

}
