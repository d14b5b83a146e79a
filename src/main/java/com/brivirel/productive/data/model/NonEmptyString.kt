/*
 * Wraps a string that the factory methods accept only when it is non-null and not blank, and makes
 * it Parcelable by writing and reading that one string. Equality needs the same runtime class and
 * value, so a subclass instance never equals a base instance with the same text.
 */
package com.brivirel.productive.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.Either

open class NonEmptyString(open val v: String) : Parcelable {

    companion object {

        @JvmField
        final val CREATOR: Parcelable.Creator<NonEmptyString> = Creator()

        /**
         * Blank includes whitespace-only input: of("  ") and of(null) give None, while of("a")
         * gives Some.
         */
        inline fun of(s: String?): Option<NonEmptyString> = if (s.isNullOrBlank()) {
            None
        } else {
            Some(
                NonEmptyString(
                    s
                )
            )
        }

        /**
         * A failing getString, such as for an unknown id, becomes None rather than throwing, and a
         * blank resource string is also None.
         */
        inline fun of(stringRes: Int, context: Context): Option<NonEmptyString> =
            Either.catch { context.getString(stringRes) }.getOrNone().flatMap { NonEmptyString.of(it) }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(v)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = (this === other) || (javaClass == other?.javaClass
            && other is NonEmptyString && this.v == other.v)

    override fun hashCode(): Int = v.hashCode()

    override fun toString(): String = "NonEmptyString(v='${v}')"


    class Creator : Parcelable.Creator<NonEmptyString> {
        override fun createFromParcel(source: Parcel): NonEmptyString = NonEmptyString(
            source.readString()!!
        )

        override fun newArray(size: Int): Array<out NonEmptyString?> = arrayOfNulls(size)
    }

}
