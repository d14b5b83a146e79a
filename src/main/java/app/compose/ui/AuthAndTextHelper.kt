/*
 * Gathers unrelated helpers behind one class. The companion converts Firebase multi-factor
 * enrollment protos to MultiFactorInfo, formats text and lists, tests pointer fields and bounds,
 * adjusts packed ranges, and packs 6-bit values into characters. Instances differ only by kind,
 * which picks what zza returns. Most other overrides are no-ops or return new empty lists. The
 * encoder path starts in c: it reads code points from its context, feeds groups of four to
 * encodeChunk and appends the result to context.e, tracking its input position in context.f.
 */
package app.compose.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.ScrollingLayoutElement
import com.google.android.gms.internal.firebase_auth_api.zzahq
import com.google.android.gms.internal.firebase_auth_api.zzair
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqc
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo

/**
 * Shared implementation of several small interfaces plus static helpers; [kind] selects
 * the value returned by [zza].
 */
class AuthAndTextHelper(val kind: Int) : Ae.f_2, Mg.d_2, Wc.a_2, oe.j_2<Any>, tb.h_2, tb.A_2 {

    companion object {
        /**
         * Kinds 14 and 17 both reach the else branch of zza, so only 15 and 16 return something
         * different.
         */
        @JvmField
        val INSTANCE_14 = AuthAndTextHelper(14)
        @JvmField
        val INSTANCE_15 = AuthAndTextHelper(15)
        @JvmField
        val INSTANCE_16 = AuthAndTextHelper(16)
        @JvmField
        val INSTANCE_17 = AuthAndTextHelper(17)

        @JvmStatic
        fun throwUnknownField(fieldNumber: Int) {
            throw Eh.f_2("An unknown field for index $fieldNumber")
        }

        @JvmStatic
        fun toMultiFactorInfoList(mfaEnrollments: List<zzahq>?): ArrayList<MultiFactorInfo> {
            // Null and empty input both yield a new empty list, never null.
            if (mfaEnrollments == null || mfaEnrollments.isEmpty()) {
                return ArrayList()
            }
            val result = ArrayList<MultiFactorInfo>()
            for (proto in mfaEnrollments) {
                // Enrollments that convert to null are dropped, so three inputs with one lacking
                // both phone and TOTP data give two results.
                val mfaInfo = toMultiFactorInfo(proto)
                if (mfaInfo != null) {
                    result.add(mfaInfo)
                }
            }
            return result
        }

        @JvmStatic
        fun toMultiFactorInfo(proto: zzahq?): MultiFactorInfo? {
            if (proto != null) {
                // A non-empty phone number wins even when TOTP data is also present;
                // TextUtils.isEmpty treats null and "" alike.
                if (!TextUtils.isEmpty(proto.zze())) {
                    val mfaUid = proto.zzd()
                    val displayName = proto.zzc()
                    val enrollmentTimestamp = proto.zza()
                    val phoneNumber = proto.zze()
                    com.google.android.gms.common.internal.l_2.d(phoneNumber)
                    // Argument order here is timestamp, uid, name, phone, while the TOTP
                    // constructor below takes uid, name, timestamp; keep each order as it is.
                    return PhoneMultiFactorInfo(enrollmentTimestamp, mfaUid, displayName, phoneNumber)
                }
                if (proto.zzb() != null) {
                    val mfaUid = proto.zzd()
                    val displayName = proto.zzc()
                    val enrollmentTimestamp = proto.zza()
                    val totpInfo: zzair = proto.zzb()
                    com.google.android.gms.common.internal.l_2.h(totpInfo, "totpInfo cannot be null.")
                    return TotpMultiFactorInfo(mfaUid, displayName, enrollmentTimestamp, totpInfo)
                }
            }
            return null
        }

        /**
         * Escapes newlines in [text] and splits it into lines of [wrapPoint] characters.
         */
        @JvmStatic
        fun wrapText(wrapPoint: Int, text: String, prefix: String): String {
            require(wrapPoint > 0) { "wrapPoint must be greater than 0" }
            // Escaping happens before splitting, so a newline counts as two characters and can be
            // cut apart: a, b, newline, c, d with wrapPoint 3 escapes to a, b, backslash, n, c, d
            // and yields lines ending "ab\" and "ncd". Empty text gives an empty range and returns
            // "" with no prefix.
            val escapedNewline = text.replace("\n", "\\n")
            return (0..escapedNewline.length - 1 step wrapPoint)
                .joinToString("\n") { start ->
                    prefix + escapedNewline.substring(start, minOf(start + wrapPoint, escapedNewline.length))
                }
        }

        /**
         * Joins [list] in chunks of 40 elements.
         */
        @JvmStatic
        fun formatChunked(prefix: String, list: List<*>): String {
            // Chunks start at 0, 40, 80 and so on: 85 items give groups of 40, 40 and 5. Items in
            // a group are joined by ", " and groups by ",\n", all inside brackets. An empty list
            // yields "[]".
            return (list.indices step 40).joinToString(",\n", "[", "]") { start ->
                prefix + list.subList(start, minOf(start + 40, list.size)).joinToString(", ")
            }
        }

        @JvmStatic
        fun scrollVertically(
            modifier: androidx.compose.ui.d_2,
            state: ScrollState,
            flags: Int
        ): androidx.compose.ui.d_2 {
            // True unless bit 8 of flags is set: flags 0 gives true, flags 8 gives false; the same
            // value goes to both chained parts below.
            val layoutFlag = (flags and 8) == 0
            return androidx.compose.foundation.f_2.a(
                modifier, state, C.T_2.Vertical, true, layoutFlag, null, state.interactionSource, true, null
            ).m(ScrollingLayoutElement(state, layoutFlag))
        }

        /**
         * isHoveredOnly and isRelease test opposite combinations of h and d; isUnconsumedRelease
         * adds the requirement that b() is false.
         */
        @JvmStatic
        fun isHoveredOnly(pen: F0.y_2): Boolean = !pen.h && pen.d

        @JvmStatic
        fun isUnconsumedRelease(pen: F0.y_2): Boolean = !pen.b() && pen.h && !pen.d

        @JvmStatic
        fun isRelease(pen: F0.y_2): Boolean = pen.h && !pen.d

        /**
         * Position change of the pointer, or 0 when it is consumed and [ignoreConsumed] is false.
         */
        @JvmStatic
        fun positionDelta(pen: F0.y_2, ignoreConsumed: Boolean): Long {
            val lastPositionOffset = pen.g
            val delta = t0.c_2.d(pen.c, lastPositionOffset)
            // The delta is computed first but discarded when b() is true and ignoreConsumed is
            // false; with ignoreConsumed true, b() is not consulted.
            if (!ignoreConsumed && pen.b()) {
                return 0L
            }
            return delta
        }

        @JvmStatic
        fun rememberStateHolder(composer: androidx.compose.runtime.a_2): ScrollState {
            val inputs = arrayOf<Any>()
            val changed = composer.j(0)
            var factory = composer.f()
            // A new ScrollStateFactory is made and passed to C only when j(0) is true or f()
            // yields the a_3.a marker; otherwise the earlier instance is reused.
            if (changed || factory == androidx.compose.runtime.a_2.a_3.a) {
                factory = ScrollStateFactory()
                composer.C(factory)
            }
            // The factory builds ScrollState(0), and the result is cast back to ScrollState, so
            // saver and factory must produce that type.
            return D4.b_2.r(inputs, ScrollState.saver, factory as () -> Any?, composer, 0, 4) as ScrollState
        }

        /**
         * Adjusts the range [selectionStart] after the range [selectionEnd] has been removed.
         */
        @JvmStatic
        fun coerceRange(selectionStart: Long, selectionEnd: Long): Long {
            // Below, s and t are e and d of selectionStart, rs and re are e and d of selectionEnd,
            // and c means c of selectionEnd.
            var start = W0.J_2.e(selectionStart)
            var end = W0.J_2.d(selectionStart)
            // Strict comparisons, so ranges that only touch do not count as overlapping.
            if (W0.J_2.e(selectionEnd) < W0.J_2.d(selectionStart) && W0.J_2.e(selectionStart) < W0.J_2.d(selectionEnd)) {
                // The removed range covers the whole selection, so both ends collapse to rs.
                if (W0.J_2.e(selectionEnd) <= W0.J_2.e(selectionStart) && W0.J_2.d(selectionStart) <= W0.J_2.d(selectionEnd)) {
                    start = W0.J_2.e(selectionEnd)
                    end = start
                } else if (W0.J_2.e(selectionStart) <= W0.J_2.e(selectionEnd) && W0.J_2.d(selectionEnd) <= W0.J_2.d(selectionStart)) {
                    end -= W0.J_2.c(selectionEnd)
                } else if (start >= W0.J_2.d(selectionEnd) || W0.J_2.e(selectionEnd) > start) {
                    end = W0.J_2.e(selectionEnd)
                } else {
                    // The removed range starts at or before s and ends inside, so start moves to
                    // rs and end back by c.
                    start = W0.J_2.e(selectionEnd)
                    end -= W0.J_2.c(selectionEnd)
                }
            } else if (end > W0.J_2.e(selectionEnd)) {
                start -= W0.J_2.c(selectionEnd)
                end -= W0.J_2.c(selectionEnd)
            }
            return Ah.p_2.b(start, end)
        }

        /**
         * Whether the pointer lies outside the bounds, widened by the padding only for touch input.
         */
        @JvmStatic
        fun isOutOfBounds(pen: F0.y_2, compactedVelocity: Long, compactedLimit: Long): Boolean {
            // Padding applies only when pen.i is 1; otherwise factor is 0 and the bounds are
            // exactly 0 to the size.
            val elapsed = pen.i == 1
            val position = pen.c
            // X sits as float bits in the high 32 bits and Y in the low 32; compactedLimit is
            // unpacked the same way, but compactedVelocity is read as plain Ints.
            val pointerX = Float.fromBits((position shr 32).toInt())
            val pointerY = Float.fromBits((position and 0xffffffffL).toInt())
            val factor = if (elapsed) 1f else 0f
            val positionX = Float.fromBits((compactedLimit shr 32).toInt()) * factor
            val positionY = Float.fromBits((compactedLimit and 0xffffffffL).toInt()) * factor
            val widthLimit = (compactedVelocity shr 32).toInt() + positionX
            val heightLimit = (compactedVelocity and 0xffffffffL).toInt() + positionY

            // Comparisons are strict, so an edge point is inside. With width 100, padding 8 and i
            // equal to 1, X is out only above 108 or below -8; otherwise above 100 or below 0.
            return pointerX > widthLimit || pointerX < -positionX || pointerY < -positionY || pointerY > heightLimit
        }

        /**
         * Packs up to four 6-bit values into up to three characters.
         */
        @JvmStatic
        fun encodeChunk(chunk: StringBuilder): String {
            check(chunk.isNotEmpty()) { "StringBuilder must not be empty" }

            val b1 = chunk[0]
            val b2 = if (chunk.length >= 2) chunk[1] else 0.toChar()
            val b3 = if (chunk.length >= 3) chunk[2] else 0.toChar()
            val b4 = if (chunk.length >= 4) chunk[3] else 0.toChar()

            // Each input must be below 64; the parts are added, so a larger value spills into the
            // neighbouring field. Example: 1, 2, 3, 4 gives 0x420C4, split into chars 0x04, 0x20
            // and 0xC4.
            val buffer = ((b1.toInt() shl 18) + (b2.toInt() shl 12) + (b3.toInt() shl 6) + b4.toInt())
            val c1 = ((buffer shr 16) and 0xFF).toChar()
            val c2 = ((buffer shr 8) and 0xFF).toChar()
            val c3 = (buffer and 0xFF).toChar()

            // Output length is the input length capped at three (1, 2, 3, 3 for inputs of 1 to 4),
            // and characters past the fourth are ignored.
            return StringBuilder(3).apply {
                append(c1)
                if (chunk.length >= 2) append(c2)
                if (chunk.length >= 3) append(c3)
            }.toString()
        }

        @JvmStatic
        fun requireNonNull(key: Any?, value: Any?) {
            // The key is checked first, so when both are null the message names the key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun requireNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun toDebugString(o: Any): String {
            // The hash code goes in as decimal through string templating, not hex.
            return qi.a_2.a(o::class) + "@" + o.hashCode()
        }

        @JvmStatic
        fun isKnownClass(descriptor: fg.e_2): Boolean {
            if (Hg.i_2.l(descriptor)) {
                // If f returns null, null itself is looked up in cg.d_2.a rather than giving false
                // outright.
                if (Lg.d_2.f(descriptor)?.e() in cg.d_2.a) {
                    return true
                }
            }
            return false
        }
    }

    override fun zza(): Any? = when (kind) {
        15 -> zzoy.zzf()
        16 -> zzoy.zzD()
        else -> zzqc.zza()
    }

    override fun a(
        thisDescriptor: sg.g_2,
        name: Eg.f_2,
        result: ArrayList<*>?,
        c: rg.h_2,
    ) {
    }

    /**
     * Encodes the pending characters in groups of four 6-bit values.
     */
    override fun c(context: Ae.g_2) {
        // Holds values from 0 to 63 still waiting to be packed.
        val decodedHex = StringBuilder()
        var restoreState: Boolean

        while (true) {
            val hasMore = context.b()
            // Set true on each pass and before either break, so the tail always starts with
            // restoreState true.
            restoreState = true
            if (!hasMore) {
                break
            }
            val codePoint = context.a()

            // 32 to 63 are kept as they are and 64 to 94 become 0 to 30, so every stored value
            // fits encodeChunk's 6-bit slots; other code points go to Ae.i_2.u.
            if (codePoint in 32..63) {
                decodedHex.append(codePoint.toChar())
            } else if (codePoint in 64..94) {
                decodedHex.append((codePoint - 64).toChar())
            } else {
                Ae.i_2.u(codePoint.toChar())
            }

            // f is later wound back by the pending count, so it must advance once per character
            // read.
            context.f += 1

            if (decodedHex.length < 4) {
                continue
            }
            context.e.append(encodeChunk(decodedHex))
            decodedHex.delete(0, 4)

            // After each full group, the loop goes on only while Ae.i_2.z returns 4; otherwise g
            // is cleared and the loop stops.
            if (Ae.i_2.z(context.a, context.f, 4) != 4) {
                context.g = 0
                break
            }
        }

        // Terminates the remaining group
        decodedHex.append('\u001F')
        try {
            val length = decodedHex.length
            if (length == 0) {
                return
            }
            // Only the terminator is pending. The method returns early when the unread count
            // a.length - i - f fits in h.b - e.length and that space is at most 2; otherwise it
            // encodes the terminator alone.
            if (length == 1) {
                context.c(context.e.length)
                var available = context.h.b - context.e.length
                val unreadBytes = context.a.length - context.i - context.f
                if (unreadBytes > available) {
                    context.c(context.e.length + 1)
                    available = context.h.b - context.e.length
                }
                if (unreadBytes <= available && available <= 2) {
                    return
                }
            }
            if (length > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // count runs from 0 to 3, and encodedBits has count + 1 characters, capped at three.
            val count = length - 1
            val encodedBits = encodeChunk(decodedHex)
            if (context.b() || count > 2) {
                restoreState = false
            }
            // With up to two values pending, the group is committed only if at least 3 slots
            // remain after c is called with e.length + count.
            if (count <= 2) {
                context.c(context.e.length + count)
                if (context.h.b - context.e.length >= 3) {
                    context.c(context.e.length + encodedBits.length)
                    restoreState = false
                }
            }
            // Uncommitted: h is cleared and f moves back by count, so those input characters are
            // read again later.
            if (restoreState) {
                context.h = null
                context.f -= count
            } else {
                context.e.append(encodedBits)
            }
        } finally {
            // Runs on every exit, including early returns and thrown exceptions.
            context.g = 0
        }
    }

    override fun d(
        thisDescriptor: fg.e_2,
        name: Eg.f_2,
        result: Cf.b_2<*>?,
        c: rg.h_2,
    ) {
    }

    /**
     * These list-returning overrides give a new empty list on each call, whatever the arguments.
     */
    override fun e(thisDescriptor: fg.e_2, c: rg.h_2): ArrayList<*> {
        return ArrayList<Any>()
    }

    override fun b(
        thisDescriptor: fg.e_2,
        name: Eg.f_2,
        result: ArrayList<*>?,
        c: rg.h_2,
    ) {
    }

    override fun j(thisDescriptor: sg.g_2, c: rg.h_2): ArrayList<*> {
        return ArrayList<Any>()
    }

    override fun h(thisDescriptor: fg.e_2, c: rg.h_2): ArrayList<*> = ArrayList<Any>()

    override fun k(): Any = ArrayList<Any>()

    /**
     * The bundle is ignored; a debug message is written only when debug logging is enabled for
     * that tag.
     */
    override fun i(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun l(
        thisDescriptor: fg.e_2?,
        propertyDescriptor: ig.J_2,
        c: rg.h_2
    ): ig.J_2 {
        return propertyDescriptor
    }

    override fun f(p1: String?, p2: String?): String? = null

    override fun g(
        thisDescriptor: fg.e_2,
        result: ArrayList<*>?,
        c: rg.h_2,
    ) {
    }
}
