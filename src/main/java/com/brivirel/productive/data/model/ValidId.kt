/*
 * Represents an id of 0 or greater, with factories returning Some only for such values, from a
 * Long, a NonNullId or a string, and None otherwise. For strings, "42" gives Some, while "abc",
 * "-3" and null give None. It parcels as a single long.
 */
package com.brivirel.productive.data.model

import android.os.Parcel
import android.os.Parcelable
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption

class ValidId(override val _v: Long) : InvalidId(_v), Parcelable {

    companion object {

        @Suppress("HasPlatformType")
        @JvmField
        final val CREATOR: Parcelable.Creator<ValidId> = Creator()


        /**
         * of(0) gives Some, and of(-1) gives None, since the test is greater than -1.
         */
        fun of(_v: Long): Option<ValidId> = if (_v > -1L) {
            Some(
                ValidId(_v)
            )
        } else {
            None
        }

        /**
         * Applies the same rule to the NonNullId's value.
         */
        fun of(_i: NonNullId): Option<ValidId> = _i.toValidIdOrNone()

        // Parses the string as a Long and keeps it only if it is a valid id.
        fun of(_s: String?): Option<ValidId> =
            _s.toOption()
                .flatMap { it.toLongOrNull().toOption() }.flatMap { ValidId.of(it) }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(_v)
    }

    override fun describeContents() = 0


    class Creator : Parcelable.Creator<ValidId> {
        override fun createFromParcel(source: Parcel): ValidId? = ValidId(
            source.readLong()
        )

        override fun newArray(size: Int): Array<out ValidId?> = arrayOfNulls(size)
    }

}
