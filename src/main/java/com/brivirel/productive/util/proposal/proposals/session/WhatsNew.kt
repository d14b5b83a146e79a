/*
 * Defines a Session-limited proposal with priority 1 that holds an ordered list of pages; each
 * page has an id, a color and three resource ids. The outer class parcels the page count and then
 * each Page inline through the Page's own writeToParcel. The creator reads the count and then
 * calls Page.CREATOR directly that many times. No class name is written for each page, so both
 * sides must agree on Page's field layout.
 */
package com.brivirel.productive.util.proposal.proposals.session

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Proposal

open class WhatsNew(val pages: ArrayList<Page>) : Proposal(TYPE_ID, PRIORITY, listOf(ProposalLimit.Session)), Parcelable {

    companion object {
        const val TYPE_ID = "Whats New"
        const val PRIORITY = 1

        @JvmField
        val CREATOR = WhatsNewCreator()
    }

    class WhatsNewCreator : Parcelable.Creator<WhatsNew> {
        override fun createFromParcel(source: Parcel): WhatsNew {
            val length = source.readInt()
            val items = ArrayList<Page>(length)
            repeat(length) {
                // Pages are read in the order they were written, so the rebuilt list keeps the
                // original page order.
                val page = Page.CREATOR.createFromParcel(source)
                items.add(page)
            }
            return WhatsNew(items)
        }

        override fun newArray(size: Int): Array<WhatsNew?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pages.size)
        pages.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    data class Page(val id: String, val color: Int, @DrawableRes val imageResId: Int, @StringRes val titleResId: Int, @StringRes val descriptionResId: Int) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = PageCreator()
        }

        class PageCreator : Parcelable.Creator<Page> {
            override fun createFromParcel(source: Parcel): Page {
                val id = source.readString()!!
                // Kotlin evaluates arguments left to right, so the four reads fill color,
                // imageResId, titleResId and descriptionResId in the same order as the writes.
                return Page(id, source.readInt(), source.readInt(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeInt(color)
            dest.writeInt(imageResId)
            dest.writeInt(titleResId)
            dest.writeInt(descriptionResId)
        }

    }

}
