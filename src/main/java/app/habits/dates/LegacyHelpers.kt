/*
 * Collects unrelated helpers under one class. An instance's kind picks which supplier call zza
 * makes, and the companion exposes ready instances for kinds 10, 11 and 12. The static helpers
 * cover clamping a buffer size, packing and checking corner radii stored as two float bit patterns
 * in a Long, day boundaries on LocalDateTime, building keyframe lists through Q3.t_2.a, writing a
 * map as quoted key-value text, and reading or writing values in a Bundle.
 */
package app.habits.dates

import android.os.Bundle
import com.dormevan.monopoly.product.Offer
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzrd
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import java.util.Arrays

class LegacyHelpers(val kind: Int) : tb.A_2 {

    fun createWithBufferSize(size: Int): Ye.p_2 {
        // The size is clamped to 4096..1048576: 100 becomes 4096, 8192 stays 8192, 2000000 becomes
        // 1048576.
        val bufferSize = Math.min(1048576, Math.max(4096, size))
        return Ye.p_2(Qh.f_2(), bufferSize)
    }

    override fun zza(): Any? {
        when (kind) {
            10 -> {
                // reading the flag list makes sure its holder is initialized first
                tb.G_2.a
                return zzrd.zza()
            }

            11 -> {
                tb.G_2.a
                return zzoy.zzap()
            }

            else -> {
                tb.G_2.a
                return zzoy.zzai().toInt()
            }
        }
    }

    companion object {
        @JvmField
        val FEATURE_FLAG_SUPPLIER = LegacyHelpers(10)

        @JvmField
        val CONFIG_FLAG_SUPPLIER = LegacyHelpers(11)

        @JvmField
        val CONFIG_INT_SUPPLIER = LegacyHelpers(12)

        // the same corner radius, packed as two float bits, is used for all four corners
        @JvmStatic
        fun roundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): t0.e_2 {
            // The high 32 bits hold the x radius and the low 32 bits the y radius, each as raw
            // float bits; repacking them in the same order gives back the same Long.
            val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
            val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            val packedRadius = radiusX.toRawBits().toLong() shl 32 or (0xffffffffL and radiusY.toRawBits().toLong())
            return t0.e_2(left, top, right, bottom, packedRadius, packedRadius, packedRadius, packedRadius)
        }

        @JvmStatic
        fun composeAnnotations(first: gg.f_2, second: gg.f_2): gg.f_2 {
            // When either side is empty the other is returned as is, and two empty inputs return
            // second; only two non-empty inputs reach gg.k.
            if (first.isEmpty()) {
                return second
            }
            if (second.isEmpty()) {
                return first
            }
            return gg.k(first, second)
        }

        @JvmStatic
        fun LocalDateTime.endOfDay(): LocalDateTime {
            // Every time field is overwritten, so the result is 23:59:59.999999999 on this date
            // whatever the current time is.
            val endTime = LocalTime.now().withHour(23).withMinute(59).withSecond(59).withNano(999999999)
            return LocalDateTime.of(toLocalDate(), endTime)
        }

        @JvmStatic
        fun Offer.hasMultiplePaidPhases(): Boolean = f.count { it.c > 0L } > 1

        // true when all four corners share one radius whose x and y are equal
        @JvmStatic
        fun isSimple(rect: t0.e_2): Boolean {
            val radius = rect.e
            // Bits are compared raw, so radii differing only in sign, such as 0.0 and -0.0, do not
            // count as equal.
            return radius ushr 32 == (0xffffffffL and radius) && radius == rect.f && radius == rect.g && radius == rect.h
        }

        @JvmStatic
        @Throws(R3.b_2::class)
        fun parseColor(reader: R3.d_2, composition: F3.i_2): M3.a_2 =
            M3.a_2(Q3.t_2.a(reader, composition, 1.0f, Q3.f_2.a, false))

        /**
         * isDp picks the scale handed to Q3.t_2.a: the value of S3.l_2.c() when true, 1.0
         * otherwise. parseColor and parseInteger always pass 1.0, while parsePoint passes
         * S3.l_2.c() and true as the last argument.
         */
        @JvmStatic
        @Throws(R3.b_2::class)
        fun parseFloat(reader: R3.c_2, composition: F3.i_2, isDp: Boolean): M3.b_2 =
            M3.b_2(Q3.t_2.a(reader, composition, if (isDp) S3.l_2.c() else 1.0f, Q3.k.a, false))

        @JvmStatic
        @Throws(R3.b_2::class)
        fun parseGradientColor(reader: R3.d_2, composition: F3.i_2, points: Int): M3.c_2 {
            val parser = Q3.n_2()
            parser.a = points
            val keyframes = Q3.t_2.a(reader, composition, 1.0f, parser, false)
            // Each keyframe is written back at its own index, so the list keeps its length;
            // keyframes with a null value, or whose stop counts already match, are stored
            // unchanged.
            for (i in 0 until keyframes.size) {
                var keyframe = keyframes[i] as T3.a_2<*>
                val startValue = keyframe.b as N3.d_2?
                val endValue = keyframe.c as N3.d_2?
                if (startValue != null && endValue != null) {
                    val startPositions = startValue.a
                    val endPositions = endValue.a
                    // keyframes with different stop counts get the merged, de-duplicated stop positions
                    if (startPositions.size != endPositions.size) {
                        val mergedSize = startPositions.size + endPositions.size
                        val merged = FloatArray(mergedSize)
                        System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                        System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                        // Sorting puts equal positions side by side so one pass can drop repeats:
                        // start stops 0, 0.5, 1 and end stops 0, 1 merge to 0, 0, 0.5, 1, 1 and
                        // compact to 0, 0.5, 1.
                        Arrays.sort(merged)
                        // NaN equals no float, so the first merged position is always kept.
                        var lastPosition = Float.NaN
                        var uniqueCount = 0
                        for (j in 0 until mergedSize) {
                            val position = merged[j]
                            if (position != lastPosition) {
                                merged[uniqueCount] = position
                                uniqueCount++
                                lastPosition = merged[j]
                            }
                        }
                        // Only the first uniqueCount slots hold the compacted positions; the tail
                        // still holds leftover values.
                        val positions = Arrays.copyOfRange(merged, 0, uniqueCount)
                        val newStart = startValue.b(positions)
                        val newEnd = endValue.b(positions)
                        keyframe = T3.a_2(newStart, newEnd)
                    }
                }
                keyframes[i] = keyframe
            }
            return M3.c_2(keyframes)
        }

        @JvmStatic
        @Throws(R3.b_2::class)
        fun parseInteger(reader: R3.c_2, composition: F3.i_2): M3.d_2 =
            M3.d_2(Q3.t_2.a(reader, composition, 1.0f, Q3.q_2.a, false))

        @JvmStatic
        @Throws(R3.b_2::class)
        fun parsePoint(reader: R3.d_2, composition: F3.i_2): M3.e_2 =
            M3.e_2(Q3.t_2.a(reader, composition, S3.l_2.c(), Q3.y_2.a, true))

        @JvmStatic
        fun Z6.e_2.evaluate(): Long = a(Unit)

        @JvmStatic
        fun ng.c_2.recordLookup(from: ng.b_2, scopeOwner: fg.e_2, name: Eg.f_2) {
            if (this === ng.c_2.a) {
                return
            }
            from.location
        }

        @JvmStatic
        fun ng.c_2.recordPackageLookup(from: ng.b_2, scopeOwner: fg.I_2, name: Eg.f_2) {
            scopeOwner.d().b()
            name.c()
            if (this === ng.c_2.a) {
                return
            }
            from.location
        }

        @JvmStatic
        fun LocalDateTime.isOnDate(other: LocalDate): Boolean = toLocalDate() == other

        @JvmStatic
        fun LocalDateTime.isSameDayAs(other: LocalDateTime): Boolean {
            // Bounds are midnight and 23:59:59.999999999 of this date, both inclusive, so any time
            // on the same calendar date matches.
            val dayStart = startOfDay()
            val dayEnd = endOfDay()
            return other >= dayStart && other <= dayEnd
        }

        @JvmStatic
        fun LocalDateTime.startOfDay(): LocalDateTime {
            // Every field is reset, so the current time only supplies a LocalTime to overwrite;
            // the result is always midnight.
            val startTime = LocalTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0)
            return LocalDateTime.of(toLocalDate(), startTime)
        }

        @JvmStatic
        fun appendMap(builder: StringBuilder, map: HashMap<*, *>) {
            // Output looks like {"a":"x","b":null}: keys and non-null values are wrapped in double
            // quotes, null values are written bare, and commas go only between entries, in the
            // HashMap's iteration order. An empty map gives {}. Keys must be Strings and values
            // Strings or null, because of the casts.
            builder.append("{")
            var first = true
            for (key in map.keys as Set<String>) {
                if (!first) {
                    builder.append(",")
                }
                val value = map[key] as String?
                builder.append("\"")
                builder.append(key)
                builder.append("\":")
                if (value == null) {
                    builder.append("null")
                } else {
                    builder.append("\"")
                    builder.append(value)
                    builder.append("\"")
                }
                first = false
            }
            builder.append("}")
        }

        // maps a zero-based ordinal to its value, falling back to the first one
        @JvmStatic
        fun fromOrdinal(ordinal: Int): Int {
            // Ordinal 0 gives 1, 1 gives 2, 2 gives 3, and any other ordinal, negative or above 2,
            // falls through to 1.
            val values = intArrayOf(1, 2, 3)
            for (index in 0 until 3) {
                val value = values[index]
                val valueOrdinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (valueOrdinal == ordinal) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            // Only Double and Long keep their type; any other value, an Int included, is stored
            // under the same key as its toString text.
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }

        @JvmStatic
        fun getTypedValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            // A missing key and a key mapped to null both return defaultValue without a type
            // check. Subclasses pass because isAssignableFrom accepts them; any other type throws
            // IllegalStateException naming the key and both class names.
            val value = bundle.get(key) ?: return defaultValue
            if (!type.isAssignableFrom(value.javaClass)) {
                val expectedName = type.canonicalName
                val actualName = value.javaClass.canonicalName
                throw IllegalStateException(
                    "Invalid conditional user property field type. '" + key + "' expected [" +
                            expectedName + "] but was [" + actualName + "]"
                )
            }
            return value
        }
    }
}
