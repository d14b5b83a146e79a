/*
 * Defines a suggestion with a list of arbitrary Parcelable items and four display strings, with
 * Session as its only limit and priority 0. writeToParcel writes the item count, then each item
 * through writeParcelable, then the strings. The creator reads the count first, rebuilds that many
 * items, and only then reads the strings. If the count and the items fall out of step, every later
 * read lands on the wrong data.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Suggestion

class MissedChallengeSuggestion(val items: ArrayList<Parcelable>, override val title: String, override val description: String, override val positive: String, override val negative: String) :
    Suggestion(
        name = "Missed Challenge",
        priority = PRIORITY,
        limits = listOf(ProposalLimit.Session),
        displayOrder = R.drawable.il_warning,
        title = title,
        description = description,
        positive = positive,
        negative = negative
    ), Parcelable {

    companion object {
        const val PRIORITY = 0

        @JvmField
        val CREATOR = MissedChallengeSuggestionCreator()
    }

    class MissedChallengeSuggestionCreator : Parcelable.Creator<MissedChallengeSuggestion> {
        override fun createFromParcel(source: Parcel): MissedChallengeSuggestion {
            // For example, a written size of 2 makes the loop call readParcelable twice before
            // title is read. A size of 0 skips straight to the strings.
            val length = source.readInt()
            val items = ArrayList<Parcelable>(length)
            repeat(length) {
                // This class's loader is passed so that the app's own Parcelable classes named in
                // the parcel can be found. !! throws if a null item was stored.
                val item = source.readParcelable<Parcelable>(MissedChallengeSuggestion::class.java.classLoader)
                items.add(item!!)
            }
            val content = source.readString()!!
            val description = source.readString()!!
            val positive = source.readString()!!
            val negative = source.readString()!!
            return MissedChallengeSuggestion(items, content, description, positive, negative)
        }

        override fun newArray(size: Int): Array<MissedChallengeSuggestion?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(positive)
        dest.writeString(negative)
    }

}
