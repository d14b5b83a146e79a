/*
 * Defines a suggestion with an optional challenge id and four display strings, which Android can
 * pass between components as a Parcelable. The constructor passes these strings to Suggestion,
 * along with a fixed name, priority 20, an Unlimited limit list and a drawable resource given as
 * displayOrder. writeToParcel and the nested creator must handle the same five values in the same
 * order: id, title, description, positive, negative.
 */
package com.brivirel.productive.util.proposal.proposals.other

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class ChallengeInviteSuggestion(val challengeId: String?, override val title: String, override val description: String, override val positive: String, override val negative: String) :
    Suggestion(
        name = TYPE_ID,
        priority =  PRIORITY,
        limits = listOf(ProposalLimit.Unlimited),
        displayOrder = R.drawable.il_invites,
        title = title,
        description = description,
        positive = positive,
        negative = negative
    ), Parcelable {

    companion object {
        val TYPE_ID = "Challenge Invite"
        val PRIORITY = 20

        @JvmField
        val CREATOR = ChallengeInviteSuggestionCreator()
    }

    class ChallengeInviteSuggestionCreator : Parcelable.Creator<ChallengeInviteSuggestion> {
        override fun createFromParcel(source: Parcel): ChallengeInviteSuggestion {
            // challengeId is read without !! because a null id written by writeString comes back
            // as null. Each of the four string reads below throws if it finds a null.
            val challengeId = source.readString()
            val title = source.readString()!!
            val description = source.readString()!!
            val positiveBtn = source.readString()!!
            val negativeBtn = source.readString()!!
            return ChallengeInviteSuggestion(challengeId, title, description, positiveBtn, negativeBtn)
        }

        override fun newArray(size: Int): Array<ChallengeInviteSuggestion?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(challengeId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

}
