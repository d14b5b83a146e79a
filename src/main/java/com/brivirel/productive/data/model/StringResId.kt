/*
 * Keeps the name Resources gives for a resource id, so the value stays a readable name rather than
 * an int, and parcels it as one string.
 */
package com.brivirel.productive.data.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import arrow.core.Option
import arrow.core.Either

data class StringResId(override val v: String) : NonEmptyString(v) {
    companion object {

        @JvmField
        final val CREATOR: Parcelable.Creator<StringResId> = Creator()

        /**
         * An unknown id makes getResourceName throw, which becomes None instead of an exception.
         */
        inline fun of(resId: Int, resources: Resources): Option<StringResId> =
            Either.catch { resources.getResourceName(resId) }.getOrNone()
                .map { StringResId(it!!) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(v)
    }

    override fun describeContents() = 0


    class Creator : Parcelable.Creator<StringResId> {
        /**
         * A null string read from the parcel fails the !!.
         */
        override fun createFromParcel(source: Parcel): StringResId? = StringResId(
            source.readString()!!
        )

        override fun newArray(size: Int): Array<out StringResId?> = arrayOfNulls(size)
    }

}
