/*
 * Defines a suggestion with one Int value and four display strings, which Android can pass between
 * components as a Parcelable. It hands Suggestion a fixed name, priority 19, an Unlimited limit
 * list and a drawable resource as displayOrder. The parcel holds value first as an Int, then
 * title, description, positive and negative as strings, and the creator reads them back in exactly
 * that order.
 */
package com.brivirel.productive.util.proposal.proposals.other

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class RomaSuggestion(val value: Int, override val title: String, override val description: String, override val positive: String, override val negative: String) :
    Suggestion(
        name = TYPE_ID,
        priority =  PRIORITY,
        limits = listOf(ProposalLimit.Unlimited),
        displayOrder = R.drawable.il_roma,
        title = title,
        description = description,
        positive = positive,
        negative = negative
    ), Parcelable {

    companion object {
        val TYPE_ID = "Roma"
        val PRIORITY = 19

        @JvmField
        val CREATOR = RomaSuggestionCreator()
    }

    class RomaSuggestionCreator : Parcelable.Creator<RomaSuggestion> {
        override fun createFromParcel(source: Parcel): RomaSuggestion {
            // readInt must come first to match writeToParcel; reading a string here would shift
            // every later field.
            val value = source.readInt()
            val title = source.readString()!!
            val description = source.readString()!!
            val positiveBtn = source.readString()!!
            val negativeBtn = source.readString()!!
            return RomaSuggestion(value, title, description, positiveBtn, negativeBtn)
        }

        override fun newArray(size: Int): Array<RomaSuggestion?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

}
