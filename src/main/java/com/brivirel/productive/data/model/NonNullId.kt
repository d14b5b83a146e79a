/*
 * Holds a Long id that sorts by its value and parcels as a single long, while the factory splits
 * values into ValidId for 0 and above and InvalidId below 0.
 */
package com.brivirel.productive.data.model

import android.os.Parcel
import android.os.Parcelable
import arrow.core.Option

open class NonNullId(override val _v: Long) : Id(_v), Parcelable, Comparable<NonNullId> {

    companion object {

        @Suppress("HasPlatformType")
        @JvmField
        final val CREATOR: Parcelable.Creator<NonNullId> = Creator()


        // Non-negative values are valid ids, negative ones are invalid.
        fun of(_v: Long): NonNullId = if (_v > -1L) {
            // of(0) gives ValidId(0), and of(-1) takes the else branch and gives InvalidId(-1).
            ValidId(
                _v
            )
        } else {
            InvalidId(
                _v
            )
        }
    }

    val v: Long
        get() = _v

    override fun compareTo(other: NonNullId): Int =
        compareValuesBy(this, other) { it.v }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(_v)
    }

    override fun describeContents() = 0

    fun toValidIdOrNone(): Option<ValidId> = ValidId.of(_v)


    class Creator : Parcelable.Creator<NonNullId> {
        // Rebuilds a plain NonNullId from the long, not a ValidId or InvalidId.
        override fun createFromParcel(source: Parcel): NonNullId = NonNullId(source.readLong())

        override fun newArray(size: Int): Array<out NonNullId?> = arrayOfNulls(size)
    }

}
