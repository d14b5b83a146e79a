/*
 * Defines a suggestion tied to one habit through a ValidId, with four display strings, name "Small
 * Steps" and priority 16. Its limits pair Session with a Habit limit built from the same habitId,
 * so the limit follows the id given to the constructor. The habit id is parcelled as a nested
 * Parcelable before the strings. The creator restores the id first, then title, description,
 * positive and negative.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class SmallStepsSuggestion(
    val habitId: ValidId,
    override val title: String,
    override val description: String,
    override val positive: String,
    override val negative: String
) :
    Suggestion(
        name = TYPE_ID,
        priority = PRIORITY,
        limits = listOf(ProposalLimit.Session, ProposalLimit.Habit(habitId)),
        displayOrder = R.drawable.il_habit_suggestion_pipe,
        title = title,
        description = description,
        positive = positive,
        negative = negative
    ), Parcelable {

    companion object {
        @JvmField
        val CREATOR = SmallStepsSuggestionCreator()

        const val TYPE_ID = "Small Steps"
        const val PRIORITY = 16
    }

    class SmallStepsSuggestionCreator : Parcelable.Creator<SmallStepsSuggestion> {
        override fun createFromParcel(source: Parcel): SmallStepsSuggestion {
            // ValidId is read with this class's loader so the app class can be found. !! throws if
            // a null id was stored.
            val id = source.readParcelable<ValidId>(SmallStepsSuggestion::class.java.classLoader)!!
            val content = source.readString()!!
            val description = source.readString()!!
            val positive = source.readString()!!
            val negative = source.readString()!!
            return SmallStepsSuggestion(id, content, description, positive, negative)
        }

        override fun newArray(size: Int): Array<SmallStepsSuggestion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The incoming flags are passed on unchanged to the nested id's write.
        dest.writeParcelable(habitId, flags)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

}
