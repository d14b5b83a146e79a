/*
 * Gathers small helpers that keep no mutable state of their own. Instances act as providers whose
 * zza picks a measurement-library value by kind, and the companion holds presets for kinds 6, 7
 * and 8. The companion's functions work only from their arguments and cover composition,
 * reflection, key events, duration arithmetic, Vg types and resources.
 */
package app.keys

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.KeyEvent
import androidx.lifecycle.p0_2
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpn
import M0.g1_2
import state.compose.u_2
import tb.A_2
import tb.B0_2
import tb.G_2

class KeyUtils(val kind: Int) :
    A_2 {

    /**
     * Kind 6 yields zzoy.zzaq as an Int, kind 7 yields zzoy.zzg, and any other kind, 8 included,
     * yields zzpn.zzc.
     */
    override fun zza(): Any? =
        when (kind) {
            6 -> {
                G_2.a
                zzoy.zzaq().toInt()
            }
            7 -> {
                G_2.a
                zzoy.zzg()
            }
            else -> {
                G_2.a
                zzpn.zzc()
            }
        }

    companion object {
        val countProvider: KeyUtils = KeyUtils(6)
        val listProvider: KeyUtils = KeyUtils(7)
        val optionsProvider: KeyUtils = KeyUtils(8)

        fun provideCompositionData(
            reportDemographics: Pd.b_2,
            lifecycle: i0.b_2,
            parentComposition: androidx.compose.runtime.a_2,
            changed: Int,
        ) {
            val composer = parentComposition.q(-1669497937)
            // changed flags of both parameters merged with the caller's flags
            val dirty = (if (composer.J(reportDemographics)) 4 else 2) or changed or
                    (if (composer.m(lifecycle)) 32 else 16)
            // With changed = 0, unchanged arguments give dirty = 2 or 16 = 18, and 18 and 0x13 =
            // 18, so A's second argument is false. A changed reportDemographics gives 20, and 20
            // and 0x13 = 16 makes it true. When A returns false, composer.v() runs instead of the
            // body.
            if (composer.A(dirty and 1, (dirty and 0x13) != 18)) {
                composer.a()
                val compositionData = composer.l()
                @Suppress("UNCHECKED_CAST")
                val records = reportDemographics.a as MutableSet<Any?>
                records.add(compositionData)
                // The flags passed on keep only lifecycle's bits plus 8: dirty 20 gives 20 and
                // 0x70 = 16, so 24 is passed.
                u_2.b(
                    arrayOf(
                        g1_2.a_5.b(true),
                        m0.c_2.a_5.b(records),
                    ),
                    lifecycle,
                    composer,
                    dirty and 0x70 or 8,
                )
            } else {
                composer.v()
            }
            val scope = composer.V()
            // The scope gets an i1.n_2 built from the original arguments and the caller's changed,
            // not from dirty.
            if (scope != null) {
                scope.d = i1.n_2(reportDemographics, lifecycle, changed)
            }
        }

        // ----------------------------------------------------------------------------
        // Class utility functions.
        // ----------------------------------------------------------------------------

        /**
         * Instantiate the view model class.
         */
        public fun createViewModel(modelClass: Class<*>): p0_2 {
            // A missing, inaccessible or abstract no-argument constructor is rethrown as a
            // RuntimeException naming the class; other exceptions propagate as thrown.
            try {
                return modelClass.getDeclaredConstructor().newInstance() as p0_2
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }


        /**
         * keyCode 29 packs to 29 shl 32 = 124554051584, which leaves the lower 32 bits zero.
         */
        fun keyCodeToKey(keyEvent: KeyEvent): Long =
            TypeUtils.packIntToLong(keyEvent.keyCode.toInt())

        fun getKeyEventType(keyEvent: KeyEvent): Int {
            // Any action other than down or up, such as ACTION_MULTIPLE, maps to 0.
            return when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        }

        /**
         * Returns [ih.a_2.c] for a negative value, otherwise [ih.a_2.b].
         */
        fun toSignedUnit(value: Long): Long =
            when {
                value < 0 -> ih.a_2.c
                else -> ih.a_2.b
            }

        fun Vg.A_2.isErrorType(): Boolean =
            P0() is Vg.u_2

        /**
         * Any P0 result other than Vg.u_2 or Vg.I_2 throws Af.o_2. getAbbreviatedDelegate follows
         * the same rule but takes c from a Vg.u_2.
         */
        fun Vg.A_2.getErrorDelegate(): Vg.I_2 =
            when (val type = P0()) {
                is Vg.u_2 -> type.b
                is Vg.I_2 -> type
                else -> throw Af.o_2()
            }

        fun Long.minusDuration(duration: Long, unit: ih.c_2): Long {
            val r = this - duration
            // signed overflow of the subtraction
            val c = ((r xor this) and (r xor duration).inv()) < 0
            // c is true only when this and duration differ in sign and r took duration's sign, as
            // when Long.MAX_VALUE minus -1 wraps to Long.MIN_VALUE. On overflow with a unit finer
            // than milliseconds, both operands are split by unitsPerMilli into quotient and
            // remainder, subtracted part by part, and combined through ih.a_2.h. For milliseconds
            // and coarser units, only the sign of the wrapped r, passed through toSignedUnit,
            // picks the result.
            return when {
                !c -> If.b_2.n(r, unit)
                unit.compareTo(ih.c_2.MILLISECONDS) < 0 -> {
                    val unitsPerMilli = ef.c_2.d(1L, ih.c_2.MILLISECONDS, unit)
                    val millis = this / unitsPerMilli - duration / unitsPerMilli
                    val remainder = this % unitsPerMilli - duration % unitsPerMilli
                    ih.a_2.h(If.b_2.n(millis, ih.c_2.MILLISECONDS), If.b_2.n(remainder, unit))
                }

                else -> ih.a_2.n(toSignedUnit(r))
            }
        }

        fun Vg.A_2.getAbbreviatedDelegate(): Vg.I_2 =
            when (val type = P0()) {
                is Vg.u_2 -> type.c
                is Vg.I_2 -> type
                else -> throw Af.o_2()
            }

        fun Int.toOneBasedValue(): Int {
            // 0..5 map to 1..6; any other receiver, such as 6 or -1, gives 1.
            val value = intArrayOf(1, 2, 3, 4, 5, 6).firstOrNull { it - 1 == this }
            return value ?: 1
        }

        /**
         * Reads the "google_app_id" string resource from the given package, or from the
         * package resolved for [context] when none is given. Returns null when it is missing.
         */
        fun getGoogleAppId(context: Context, firebaseApp: String?): String? {
            com.google.android.gms.common.internal.l_2.g(context)
            val resources: Resources = context.getResources()
            val resourceId =
                resources.getIdentifier("google_app_id", "string", if (TextUtils.isEmpty(firebaseApp)) B0_2.a(context) else firebaseApp)
            // A zero id means there is no such resource; NotFoundException covers an id that
            // resolves to no string.
            if (resourceId != 0) {
                try {
                    return resources.getString(resourceId)
                } catch (e: Resources.NotFoundException) {
                    return null
                }
            }
            return null
        }

        /**
         * Returns the entry of [mapValues] at the first index where [mapKeys] holds [key]
         * (a null key matches a null entry). Only indices present in both arrays are checked;
         * null is returned when no entry matches.
         *
         * @param key The key to be mapped.
         * @return The mapped value.
         */
        fun findMappedValue(key: String?, mapKeys: Array<String>, mapValues: Array<String>): String? {
            for (i in 0 until minOf(mapKeys.size, mapValues.size)) {
                if (key == mapKeys[i] || key != null && key == mapKeys[i]) {
                    return mapValues[i]
                }
            }
            return null
        }
    }
}
