@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import accessor.FieldSetter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.AnimationVector
import androidx.compose.material.ripple.RippleContainer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import clock.TimeSource
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.internal.play_billing.zzlk
import com.google.protobuf.ByteString
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow
import mapping.ProtoFunction
import model.ValueStore
import supplier.Supplier
import typecheck.TypeContext
import typemodel.KotlinTypeMarker
import typemodel.SimpleTypeMarker
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater


// Split from UtilsFactory: the library code R8 merged into it. Left out of the build.
/**
 * Each instance serves one role chosen by kind; the three shared instances below differ only in
 * that value, which decides what zza returns.
 */
class UtilsFactoryLibraryParts(@JvmField val kind: Int) : TimeSource, Supplier<Any?>, ProtoFunction<Any?, Any?> {

    override fun now(): Long = System.currentTimeMillis()

    /**
     * Any value that is not a zzlk fails here with a ClassCastException.
     */
    override fun apply(value: Any?): Any? = (value as zzlk).zzh()

    /** Reads the measurement flag selected by [kind]. */
    override fun zza(): Any? {
        // Only 11 and 12 have their own branches; every other kind, including the 13 of INT_FLAG,
        // takes the Int conversion.
        return when (kind) {
            11 -> zzpw.zza()
            12 -> zzoy.zzh()
            else -> zzoy.zzB().toInt()
        }
    }

    companion object {
        @JvmField
        val BOOLEAN_FLAG = UtilsFactoryLibraryParts(11)

        @JvmField
        val VALUE_FLAG = UtilsFactoryLibraryParts(12)

        @JvmField
        val INT_FLAG = UtilsFactoryLibraryParts(13)

        /** Packs the raw bits of two floats into one long, [first] in the high half. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask is needed because toLong sign-extends: a negative second such as -0f, raw
            // bits 0x80000000, would otherwise fill the high half with ones. Example: 1f and 2f
            // pack to 0x3F80000040000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun findOrCreateRippleContainer(group: ViewGroup): RippleContainer {
            // Reuses the first RippleContainer already among the children, so repeated calls on
            // one group share one container; a new one is appended only when none exists.
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val childAt = group.getChildAt(i)
                if (childAt is RippleContainer) {
                    return childAt
                }
            }
            val container = RippleContainer(group.context)
            group.addView(container)
            return container
        }

        @JvmStatic
        fun findNearestViewGroup(view: View): ViewGroup {
            var current: View = view
            // A view that is itself a ViewGroup is returned as is. A parent that is not a View,
            // such as null for a detached view, stops the walk with an exception.
            while (current !is ViewGroup) {
                val parent = current.parent
                if (parent !is View) {
                    throw IllegalArgumentException(
                        "Couldn't find a valid parent for " + current +
                            ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?"
                    )
                }
                current = parent
            }
            return current as ViewGroup
        }

        @JvmStatic
        fun insertTwo(os: Array<Any?>, i: Int, first: Any?, second: Any?): Array<Any?> {
            // i may range from 0 to os.size. Example: [a, b] with i = 1 gives [a, first, second,
            // b]; os itself is left unchanged.
            val size: Int = os.size + 2
            val r: Array<Any?> = arrayOfNulls(size)
            os.copyInto(r, 0, 0, i)
            os.copyInto(r, i + 2, i, os.size)
            r[i] = first
            r[i + 1] = second
            return r
        }

        @JvmStatic
        fun removeTwo(i: Int, os: Array<Any?>): Array<Any?> {
            // Drops os[i] and os[i + 1], so i + 2 must not exceed os.size. Example: [a, b, c, d]
            // with i = 1 gives [a, d].
            val r: Array<Any?> = arrayOfNulls(os.size - 2)
            os.copyInto(r, 0, 0, i)
            os.copyInto(r, i, i + 2, os.size)
            return r
        }

        @JvmStatic
        fun removeOne(i: Int, os: Array<Any?>): Array<Any?> {
            // Example: [a, b, c] with i = 1 gives [a, c]; an empty os fails on the negative array
            // size.
            val r: Array<Any?> = arrayOfNulls(os.size - 1)
            os.copyInto(r, 0, 0, i)
            os.copyInto(r, i, i + 1, os.size)
            return r
        }

        /** Emits the store's current value together with its later changes. */
        @JvmStatic
        fun observeValue(store: ValueStore): Flow<Any?> {
            // The value is read when this function is called, not when the flow is collected, so a
            // late collector first sees this snapshot.
            val current = store.value
            val flows = arrayOf<Flow<Any?>>(flowOf(current), store.changes.asFlow())
            return flowOf(*flows).flattenMerge()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(bs: ByteArray): ByteArray {
            // BEST_SPEED favours speed over ratio. Closing through use finishes the stream and
            // writes the trailer before the bytes are taken; end() is still needed because a
            // stream given its own Deflater does not release it on close.
            val compresser = Deflater(Deflater.BEST_SPEED)
            val os = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(os, compresser).use {
                    it.write(bs)
                }
            } finally {
                compresser.end()
            }
            return os.toByteArray()
        }

        @JvmStatic
        fun <V : AnimationVector> copyVector(vector: V): V {
            // Copying every component turns the fresh vector from newVector into a copy of vector.
            @Suppress("UNCHECKED_CAST")
            val copy = vector.newVector() as V
            val size = copy.size
            for (i in 0 until size) {
                copy[i] = vector[i]
            }
            return copy
        }

        /** Escapes the bytes in C style; non-printable bytes become three-digit octal escapes. */
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // The capacity is only a starting size, since escapes lengthen the output. The numeric
            // cases are the ASCII codes of quote, apostrophe, backslash and the control characters
            // with letter escapes.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.byteAt(i)
                when (b.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Bytes are signed, so values 0x80 and above are negative here and take
                        // the octal branch.
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // The masks keep exactly three octal digits even for negative bytes,
                            // and adding 48 turns each digit into '0'..'7'. Example: 0x00 gives
                            // \000 and 0xFF gives \377.
                            builder.append(((b.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((b.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((b.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /** Five-bit slice of [index] starting at [shift]. */
        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(stream: InputStream, length: Int): ByteArray {
            // read may return fewer bytes than asked, so the loop runs until length bytes arrive;
            // an early end of stream throws. A length of 0 returns an empty array without reading.
            val bytes = ByteArray(length)
            var offset = 0
            while (offset < length) {
                val read = stream.read(bytes, offset, length - offset)
                if (read < 0) {
                    throw IllegalStateException("Not enough bytes to read: $length")
                }
                offset += read
            }
            return bytes
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readCompressed(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            // The Inflater holds native memory, so end() in the finally block runs on success and
            // on every failure.
            val inflater = Inflater()
            val result: ByteArray
            try {
                result = ByteArray(uncompressedSize)
                val buffer = ByteArray(2048)
                var totalBytesRead = 0
                var totalBytesInflated = 0
                // Stops once the data is complete, a preset dictionary would be needed, or
                // compressedSize bytes were fed in; the checks after the loop turn early exits
                // into errors.
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                    val read = stream.read(buffer)
                    if (read < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedSize bytes"
                        )
                    }
                    inflater.setInput(buffer, 0, read)
                    // Limiting output to the space left keeps inflate from writing past the end of
                    // result.
                    val remaining = uncompressedSize - totalBytesInflated
                    try {
                        totalBytesInflated += inflater.inflate(result, totalBytesInflated, remaining)
                        totalBytesRead += read
                    } catch (e: DataFormatException) {
                        // Rethrown as IllegalStateException, matching the other failures of this
                        // method.
                        throw IllegalStateException(e.message)
                    }
                }
                if (totalBytesRead != compressedSize) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalBytesRead"
                    )
                }
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
            } finally {
                inflater.end()
            }
            return result
        }

        /** Reads a little-endian unsigned number of [length] bytes. */
        @JvmStatic
        @Throws(IOException::class)
        fun readUInt(stream: InputStream, length: Int): Long {
            val bytes = readBytes(stream, length)
            var value = 0L
            for (i in 0 until length) {
                // Masking with 0xff undoes byte sign extension. Example: bytes 0x34, 0x12 give
                // 0x1234. With length 8 a last byte of 0x80 or more gives a negative Long.
                value += (bytes[i].toLong() and 0xff) shl (i * 8)
            }
            return value
        }

        @JvmStatic
        fun paddedNumberChain(
            minDigits: Int?,
            maxDigits: Int?,
            spacePadding: Int?,
            setter: FieldSetter,
            name: String,
            withMinus: Boolean,
        ): OperationChain<Any?> {
            // minDigits must not be null. The sign counts toward the width, and a missing
            // maxDigits means no upper bound.
            var minLength = minDigits!! + (if (withMinus) 1 else 0)
            val maxLength: Int = if (maxDigits != null) {
                maxDigits + (if (withMinus) 1 else 0)
            } else {
                Int.MAX_VALUE
            }
            val padding = spacePadding ?: 0
            // Padding only matters up to the widest number allowed.
            val limit = minOf(maxLength, padding)
            // When the minimum width already reaches the padding, no space-padded forms are built.
            if (minLength >= limit) {
                return numberChain(withMinus, setter, name, minLength, maxLength)
            }
            var chain = numberChain(withMinus, setter, name, minLength, minLength)
            // Each step widens the chain by one: it branches into a number of exactly the new
            // width or one space before the previous chain. Example: minDigits 1 and padding 3
            // accept "  5", " 42" and "123".
            while (minLength < limit) {
                minLength++
                chain = OperationChain(
                    emptyList(),
                    listOf(
                        numberChain(withMinus, setter, name, minLength, minLength),
                        ParserChains.concat(
                            listOf(OperationChain<Any?>(listOf(ColorUtils<Any?>(" ")), emptyList()), chain)
                        ),
                    ),
                )
            }
            // Padding wider than any number becomes fixed leading spaces for the surplus.
            if (padding > maxLength) {
                return ParserChains.concat(
                    listOf(
                        OperationChain<Any?>(listOf(ColorUtils<Any?>(" ".repeat(padding - maxLength))), emptyList()),
                        chain,
                    )
                )
            }
            if (padding == maxLength) {
                return chain
            }
            // Numbers longer than the padding are accepted without spaces, from padding + 1 up to
            // maxLength characters.
            return OperationChain(
                emptyList(),
                listOf(numberChain(withMinus, setter, name, padding + 1, maxLength), chain),
            )
        }

        /** A number of [minDigits]..[maxDigits] characters, counting the leading minus when [withMinus]. */
        @JvmStatic
        fun numberChain(
            withMinus: Boolean,
            setter: FieldSetter,
            name: String,
            minDigits: Int,
            maxDigits: Int,
        ): OperationChain<Any?> {
            val minus = if (withMinus) 1 else 0
            // maxDigits counts the sign, so it must leave room for at least one digit; otherwise
            // check throws IllegalStateException.
            check(maxDigits >= minus + 1)
            val operations = buildList<Responder<Any?>> {
                if (withMinus) {
                    add(ColorUtils("-"))
                }
                // The consumer gets counts without the sign. Example: withMinus with 3..5
                // characters allows '-' and 2..4 digits.
                add(DigitSpanOperation(listOf(DigitsConsumer(minDigits - minus, maxDigits - minus, setter, name, withMinus))))
            }
            return OperationChain(operations, emptyList())
        }

        @JvmStatic
        fun strictEqualSimpleTypes(
            context: TypeContext,
            first: SimpleTypeMarker,
            second: SimpleTypeMarker,
        ): Boolean {
            // Equal only when argument counts, nullable marking, definitely-not-null form and type
            // constructors all agree.
            if (context.argumentsCount(first) == context.argumentsCount(second) &&
                context.isMarkedNullable(first) == context.isMarkedNullable(second) &&
                (context.asDefinitelyNotNullType(first) == null) == (context.asDefinitelyNotNullType(second) == null) &&
                context.areEqualTypeConstructors(context.typeConstructor(first), context.typeConstructor(second))
            ) {
                // identicalArguments is a shortcut; otherwise each argument pair must both be star
                // projections, or share variance and be strictly equal types.
                if (!context.identicalArguments(first, second)) {
                    val count = context.argumentsCount(first)
                    for (i in 0 until count) {
                        val argument = context.getArgument(first, i)
                        val otherArgument = context.getArgument(second, i)
                        if (context.isStarProjection(argument) != context.isStarProjection(otherArgument) ||
                            !context.isStarProjection(argument) &&
                            (context.getVariance(argument) != context.getVariance(otherArgument) ||
                                !strictEqualTypes(context, context.getType(argument), context.getType(otherArgument)))
                        ) {
                            return false
                        }
                    }
                    return true
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun strictEqualTypes(context: TypeContext, first: KotlinTypeMarker, second: KotlinTypeMarker): Boolean {
            // The same instance is equal without inspection. Two simple types compare
            // structurally; otherwise both must be flexible with strictly equal bounds, so a
            // simple type never equals a flexible one.
            if (first !== second) {
                val simpleFirst = context.asSimpleType(first)
                val simpleSecond = context.asSimpleType(second)
                if (simpleFirst != null && simpleSecond != null) {
                    return strictEqualSimpleTypes(context, simpleFirst, simpleSecond)
                }
                val flexibleFirst = context.asFlexibleType(first)
                val flexibleSecond = context.asFlexibleType(second)
                if (flexibleFirst == null || flexibleSecond == null ||
                    !strictEqualSimpleTypes(context, context.lowerBound(flexibleFirst), context.lowerBound(flexibleSecond)) ||
                    !strictEqualSimpleTypes(context, context.upperBound(flexibleFirst), context.upperBound(flexibleSecond))
                ) {
                    return false
                }
            }
            return true
        }

        /** Writes [value] as a little-endian number of [length] bytes. */
        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt(stream: ByteArrayOutputStream, value: Long, length: Int) {
            val bytes = ByteArray(length)
            for (i in 0 until length) {
                // Only the low length bytes are kept, least significant first. Example: 0x1234
                // with length 2 writes 0x34, 0x12; 0x10000 with length 2 writes two zero bytes.
                bytes[i] = (value shr (i * 8) and 0xffL).toInt().toByte()
            }
            stream.write(bytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeUInt16(stream: ByteArrayOutputStream, value: Int) {
            // Values outside 0..0xFFFF keep only their low 16 bits; -1 writes 0xFF, 0xFF.
            writeUInt(stream, value.toLong(), 2)
        }
    }
}
