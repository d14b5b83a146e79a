/*
 * Builds values lazily: invoke switches on the kind fixed at construction, casts the stored arg to
 * the type that branch expects, and returns the built value. A mismatched arg throws
 * ClassCastException. Kind 0 makes a Moshi adapter for TokenResponse. Kind 1 either returns a
 * lookup result for the first usable candidate, or assembles an accessor from the container. Kind
 * 2 and every other kind delegate to a call on arg.
 */
package app.auth

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.dormevan.oracle.impl.authentication.TokenResponse
import fg.Y_2
import java.util.Collections

// Lambda bodies selected by kind.
@OptIn(ExperimentalStdlibApi::class)
class FactoryProvider(private val kind: Int, private val arg: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 ->
                return (arg as Moshi).adapter<TokenResponse>()

            1 -> {
                val container = arg as Tg.j_2
                // Non-singleton containers take this path and never reach the accessor code below.
                // The result is null when no candidate passes the check.
                if (!container.A.isSingleton()) {
                    val it =
                        container.e.F
                            .iterator()

                    var found: zg.c_2? = null

                    while (it.hasNext()) {
                        val candidate = it.next() as zg.c_2
                        // The break keeps only the first candidate for which the check returns
                        // false, so later candidates are never examined.
                        if (!Bg.b_2.n.c(candidate.d)) {
                            found = candidate
                            break
                        }
                    }

                    val consumer = found
                    return if (consumer == null) {
                        null
                    } else {
                        container.B.i.d(consumer, true)
                    }
                }

                val source = Y_2.t

                val accessor = Hg.h_2.a_2(
                    container,
                    null,
                    gg.f_2.a_2.a,
                    true,
                    fg.b_2.a_2.DECLARATION,
                    source
                )
                val typeParameters: List<Nothing> = Collections.emptyList()


                var receiver = Hg.i_2.a
                val classKind = container.A
                // Enum classes and singletons always get fg.q_2.a. Any other container gets a when
                // q passes, l when only k passes, and e otherwise. For example, a plain class
                // failing q but passing k gets fg.q_2.l.
                val visibility =
                    if (classKind != fg.f_2.ENUM_CLASS && !classKind.isSingleton()) if (Hg.i_2.q(
                            container
                        )
                    ) fg.q_2.a else if (Hg.i_2.k(container)) {
                        fg.q_2.l
                    } else {
                        fg.q_2.e
                    } else fg.q_2.a
                // V0 runs before S0 adds the constructor parameters from container.s(), and the
                // configured accessor is returned.
                accessor.V0(
                    typeParameters,
                    visibility
                )

                val constructorParameters = container.s()

                accessor.S0(constructorParameters)
                return accessor
            }


            2 ->
                return Zf.L_2.a_2(arg as Zf.L_2)

            else ->
                return (arg as sg.x_2).i(
                    Og.d_2.p,
                    null,
                )
        }
    }
}
