/*
 * Wraps a packed color int as a parcelable value, with factories that report failure as an Option.
 * A raw int always yields Some. A resource id or a color string yields None when the Android
 * lookup or parse throws, for example when parseColor rejects an unrecognised string.
 */
package com.brivirel.productive.data.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import arrow.core.Either
import arrow.core.NonFatal
import arrow.core.Option as Outcome
import arrow.core.Some

/**
 * Note there is no restriction on the value. {Color(0)} by default represents transparent color.
 */
@Parcelize
data class Color(val v: Int) : Parcelable {
    companion object {
        fun of(color: Int): Outcome<Color> = Some(Color(color))

        fun of(colorRes: Int, context: Context): Outcome<Color> {
            val result = try {
                Either.Right(context.getColor(colorRes))
            } catch (e: Throwable) {
                // Fatal throwables propagate unchanged; only non-fatal ones become a Left and then
                // None.
                if (!NonFatal(e)) throw e
                Either.Left(e)
            }
            return result.getOrNone().map { Color(it) }
        }


        fun of(s: String): Outcome<Color> {
            val result = try {
                Either.Right(android.graphics.Color.parseColor(s))
            } catch (e: Throwable) {
                if (!NonFatal(e)) throw e
                Either.Left(e)
            }
            return result.getOrNone().map { Color(it) }
        }
    }
}
