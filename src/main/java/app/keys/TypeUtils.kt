/*
 * Pairs a provider class with unrelated static helpers. Instances return from zza a
 * measurement-library value chosen by kind, and from get the RemoteConfigManager instance after
 * passing it to Gh.b_2.c. The companion rewrites Vg type projections and h_2 annotation holders,
 * validates UTF-8 bytes and reads bounded numbers from system properties. The UTF-8 code compares
 * signed bytes, so the continuation range 0x80..0xBF appears as -128..-65.
 */
package app.keys

import Ch.q_2
import Pf.p_2
import rg.h_2
import rg.j_2
import Vg.F_2
import Vg.W_2
import Vg.d0_2
import Vg.f0_2
import Vg.g0_2
import Vg.p0_2
import Vg.x_2
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzqu
import com.google.firebase.perf.config.RemoteConfigManager
import gh.i_2
import tb.A_2
import tb.G_2

open class TypeUtils(val kind: Int) :
    zf.a_2, A_2 {

    constructor(dependency: Pd.a_2) : this(3)

    /**
     * Kind 10 yields zzoy.zzr as an Int, kind 11 yields zzqi.zze, and every other kind, 12 and 3
     * included, yields zzqu.zzb.
     */
    override fun zza(): Any? =
        when (kind) {
            10 -> {
                G_2.a
                zzoy.zzr().toInt()
            }
            11 -> {
                G_2.a
                zzqi.zze()
            }
            else -> {
                G_2.a
                zzqu.zzb()
            }
        }

    override fun get(): Any? {
        val instance = RemoteConfigManager.getInstance()
        Gh.b_2.c(instance)
        return instance
    }

    open fun applyFloatRange(p: ac.p_2, f1: Float, f2: Float) {
        throw NullPointerException()
    }

    companion object {
        val intProvider: TypeUtils = TypeUtils(10)
        val listProvider: TypeUtils = TypeUtils(11)
        val valueProvider: TypeUtils = TypeUtils(12)

        fun createDefaultState(): kh.s_2<Boolean> {
            val state = kh.s_2<Boolean>(true)
            state.H(null)
            return state
        }

        fun packIntToLong(a: Int): Long {
            val aInt = a.toLong()
            // The right-hand term is always 0, so 5 packs to 21474836480 and -1 to
            // 0xFFFFFFFF00000000.
            return (aInt shl 32) or (0L and (-0L ushr 32))
        }

        fun h_2.withLazyAnnotations(
            declaration: fg.g_2,
            target: vg.g_2? = null,
        ): h_2 {
            val lazyAnnotationsFunction = Af.m_2.a(Af.n_2.NONE, rg.a_2(this, declaration))
            // Without a target the receiver's b is reused; otherwise a new j_2 takes its place. a
            // is kept in both cases.
            val c = when (target) {
                null -> this.b
                else -> j_2(
                    this,
                    declaration,
                    target,
                    0,
                )
            }
            return h_2(this.a, c, lazyAnnotationsFunction)
        }

        fun h_2.withAdditionalAnnotations(additionalAnnotations: gg.f_2): h_2 {
            if (additionalAnnotations.isEmpty()) return this
            val lazyAnnotationsFunction = Af.m_2.a(
                Af.n_2.NONE,
                rg.b_2(this@withAdditionalAnnotations, additionalAnnotations)
            )
            return h_2(this.a, this.b, lazyAnnotationsFunction)
        }


        fun projectWithVariance(projection: d0_2, parameter: fg.d0_2?): d0_2 {
            if (parameter == null) return projection
            // Only non-invariant projections with a parameter are rewritten. The rewrite depends
            // on whether parameter.L() matches the projection's own variance and, on a match, on
            // d().
            return when (projection.b()) {
                p0_2.INVARIANT -> projection
                else -> {
                    when (parameter.L()) {
                        projection.b() -> if (projection.d()) {
                            f0_2(F_2(Ug.c_2.e, Gg.o_2(projection, 1)))
                        } else {
                            f0_2(projection.a())
                        }

                        else -> {
                            val typeConstructor = Ig.c_2(projection)
                            f0_2(Ig.a_2(projection, typeConstructor, false, W_2.c))
                        }
                    }
                }
            }
        }

        private const val MALFORMED = -1

        fun decodeUtf8Char(bytes: ByteArray, index: Int, limit: Int): Int {
            val byte1 = bytes[index - 1]
            // index sits just past the lead byte, so limit - index counts the bytes after it and
            // must be 0, 1 or 2. A lead above -12 (0xF4) or a later byte above -65 is MALFORMED.
            // Otherwise the bytes are combined by xor, with later ones shifted 8 and 16 bits.
            return when (limit - index) {
                0 -> if (byte1 > -12) MALFORMED else byte1.toInt()
                1 -> encodeTwoByteUtf8(byte1.toInt(), bytes[index].toInt())
                2 -> {
                    val byte2 = bytes[index]
                    val byte3 = bytes[index + 1]
                    if (byte1 > -12 || byte2 > -65 || byte3 > -65) MALFORMED else
                        byte1.toInt() xor (byte2.toInt() shl 8) xor (byte3.toInt() shl 16)
                }

                else -> throw AssertionError()
            }
        }

        fun encodeTwoByteUtf8(byte1: Int, byte2: Int): Int {
            return if (byte1 > -12 || byte2 > -65) MALFORMED else
                byte1 xor (byte2 shl 8)
        }

        fun createLazy(bindComposable: p_2<Any?, Any?, Any?>): i_2<Any?> {
            // The new i_2 is passed twice to q_2.d and then holds the result in its own d.
            val bind = i_2<Any?>()
            bind.d = q_2.d(bindComposable, bind, bind)
            return bind
        }

        fun findMalformedUtf8Index(bytes: ByteArray, startIndex: Int, endIndex: Int): Int {
            var index = startIndex

            // Skips the leading run of non-negative bytes; a range made only of them returns 0.
            while (index < endIndex && bytes[index] >= 0) {
                index++
            }

            index = Math.min(endIndex, index)
            if (index == endIndex) return 0

            // Returns 0 when every sequence is complete and valid and -1 on a malformed one. When
            // the range ends inside a sequence, it returns the lone lead byte or decodeUtf8Char's
            // result for the partial bytes.
            while (index < endIndex) {
                val byte = bytes[index]
                if (byte >= 0) {
                    index++
                    continue
                }

                when {
                    byte < -32 -> {
                        index++
                        if (index >= endIndex) {
                            return byte.toInt()
                        }
                        // Stray continuation bytes also land in this branch and fail here, as do
                        // leads -64 and -63 (0xC0, 0xC1). For example, -61 followed by -87 (0xC3
                        // 0xA9) passes.
                        if (byte >= -62 && bytes[index] <= -65) {
                            index++
                            continue
                        }
                        return -1
                    }

                    byte < -16 -> {
                        index++
                        if (index >= endIndex - 1) {
                            return decodeUtf8Char(bytes, index, endIndex)
                        }
                        val byte2 = bytes[index++]
                        // A 0xE0 lead needs a second byte of at least -96 (0xA0), and a 0xED lead
                        // needs one below it. This rules out overlong forms and surrogates.
                        if (byte2 > -65 ||
                            byte == (-32).toByte() && byte2 < -96 ||
                            byte == (-19).toByte() && byte2 >= -96 ||
                            bytes[index] > -65
                        ) {
                            return -1
                        }
                        index++
                        continue
                    }

                    else -> {
                        index++
                        if (index >= endIndex - 2) {
                            return decodeUtf8Char(bytes, index, endIndex)
                        }
                        val byte2 = bytes[index]
                        // The shift test adds the second byte plus 112 to the lead's low nibble
                        // moved to the top, and requires the top two bits to be 0. For 0xF0 then
                        // -128 the sum is -16, which shifts to -1 and fails, while 0xF0 then -112
                        // (0x90) gives 0 and passes. 0xF4 passes only with second bytes up to -113
                        // (0x8F), and leads above 0xF4 always fail.
                        if (byte2 > -65 ||
                            ((byte.toInt() shl 28) + (byte2 + 112)) shr 30 != 0 ||
                            bytes[index + 1] > -65 ||
                            bytes[index + 2] > -65
                        ) {
                            return -1
                        }
                        index += 3
                        continue
                    }

                }
            }
            return 0
        }



        /**
         * level is the default and 1 the minimum. Bit 8 of platformResult lifts the maximum from
         * 2097150 to Int.MAX_VALUE, so 12 lifts it and 4 does not.
         */
        fun getIntSystemProperty(level:Int, platformResult:Int,propertyName: String): Int =
            getLongSystemProperty(
                propertyName,
                level.toLong(),
                1L,
                if (platformResult and 8 != 0) Int.MAX_VALUE.toLong() else 2097150L,
            ).toInt()

        fun getLongSystemProperty(
            propertyName: String,
            defaultValue: Long,
            minValue: Long,
            maxValue: Long
        ): Long {
            // A SecurityException counts as unset, and an unset property returns defaultValue
            // without the range check.
            val string = try {
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                null
            }
            if (string == null) return defaultValue
            // A null from hh.n_2.s or an out-of-range value throws IllegalStateException; for
            // example, "0" with minValue 1 throws.
            val value = hh.n_2.s(string) ?: error(
                "System property '$propertyName' has unrecognized value '$string'"
            )
            check(value in minValue..maxValue) {
                "System property '$propertyName' should be in range $minValue..$maxValue, but is '$value'"
            }
            return value
        }

        fun expandProjections(substitution: g0_2): g0_2 {
            // Each projection in c is paired with the parameter at the same index in b. zip stops
            // at the shorter list, and the result keeps b.
            if (substitution !is x_2) return Ig.d_2(substitution)
            val expanded = substitution.c.zip(substitution.b) { p,a ->
                projectWithVariance(p, a)
            }.toTypedArray()
            return x_2(substitution.b, expanded, true)
        }
    }
}
