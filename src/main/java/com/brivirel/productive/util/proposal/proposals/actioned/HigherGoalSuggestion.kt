/*
 * Defines a suggestion bound to one habit, limited through ProposalLimit.Habit on that habit's id,
 * with texts supplied by the caller. Only the constructor arguments are written to the Parcel. The
 * superclass values are rebuilt from them when CREATOR calls the constructor again.
 */
package com.brivirel.productive.util.proposal.proposals.actioned

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class HigherGoalSuggestion(
    val habitId: ValidId,
    override val title: String,
    override val description: String,
    override val positive: String,
    override val negative: String
) : Suggestion(
    "Higher Goal",
    13,
    listOf(ProposalLimit.Habit(habitId)),
    R.drawable.ic_higher_goal,
    title,
    description,
    positive,
    negative
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(habitId, flags)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

    companion object CREATOR : Parcelable.Creator<HigherGoalSuggestion> {
        override fun createFromParcel(parcel: Parcel): HigherGoalSuggestion {
            // Fields are read in the order writeToParcel wrote them; a null id or string at any
            // step makes the !! throw instead of building a half-filled object.
            return HigherGoalSuggestion(
                habitId = parcel.readParcelable(HigherGoalSuggestion::class.java.classLoader)!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                positive = parcel.readString()!!,
                negative = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HigherGoalSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
