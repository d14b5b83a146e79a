/*
 * Stores the full resource name that Resources reports for an id, rather than the numeric id, as a
 * NonEmptyString subclass that parcels as that single string.
 */
package com.brivirel.productive.data.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import arrow.core.Option
import arrow.core.Either

data class StringArrayResId(override val v: String) : NonEmptyString(v) {
    companion object {

        @JvmField
        final val CREATOR: Parcelable.Creator<StringArrayResId> = Creator()

        /**
         * getResourceName throws for an id it cannot resolve, and Either.catch turns that into
         * None, while a resolved name is wrapped without the blank check of NonEmptyString.of.
         */
        inline fun of(resId: Int, resources: Resources): Option<StringArrayResId> =
            Either.catch { resources.getResourceName(resId) }.getOrNone()
                .map { StringArrayResId(it!!) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(v)
    }

    override fun describeContents() = 0


    class Creator : Parcelable.Creator<com.brivirel.productive.data.model.StringArrayResId> {
        /**
         * A null string in the parcel makes the !! throw.
         */
        override fun createFromParcel(source: Parcel): com.brivirel.productive.data.model.StringArrayResId? = com.brivirel.productive.data.model.StringArrayResId(
            source.readString()!!
        )

        override fun newArray(size: Int): Array<out com.brivirel.productive.data.model.StringArrayResId?> =
            arrayOfNulls(size)
    }

}
