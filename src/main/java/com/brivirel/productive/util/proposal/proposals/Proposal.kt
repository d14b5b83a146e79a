/*
 * Base type for proposals: a name, a priority and limits, parcelable and sortable. Equality
 * depends on the name and the exact runtime class, while ordering depends only on priority. So two
 * proposals with equal priority compare as 0 yet stay unequal if their names differ.
 */
package com.brivirel.productive.util.proposal.proposals

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.productive.util.proposal.limits.ProposalLimit

open class Proposal(
    open val name: String,
    open val priority: Int,
    open val limits: List<ProposalLimit>
) : Parcelable, Comparable<Proposal> {

    /**
     * A proposal built without limits gets the single Unlimited limit.
     */
    constructor(name: String, priority: Int) :
        this(name, priority, listOf(ProposalLimit.Unlimited))

    /**
     * Sorts in ascending priority: 3 against 5 gives a negative result, so 3 comes first.
     */
    final override fun compareTo(other: Proposal): Int {
        return priority.compareTo(other.priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a Suggestion never equals a plain Proposal with the same
        // name.
        if (javaClass != other?.javaClass) return false
        return name == (other as Proposal).name
    }

    final override fun hashCode(): Int {
        return name.hashCode()
    }

    final override fun toString(): String {
        return "Proposal(name='$name', priority=$priority, limits=$limits)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(priority)
        writeInt(limits.size)
        // Each limit is written with writeParcelable, which is why the reader must supply a class
        // loader.
        limits.forEach { writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Proposal> {
        override fun createFromParcel(source: Parcel) = with(source) {
            val name = readString()
            val priority = readInt()
            val limitsSize = readInt()
            val limits = Array(limitsSize) {
                readParcelable<ProposalLimit>(Proposal::class.java.classLoader)
            }
            Proposal(name!!, priority, limits.toList() as List<ProposalLimit>)
        }

        override fun newArray(size: Int) = arrayOfNulls<Proposal?>(size)
    }
}
