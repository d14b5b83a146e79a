package compose.scroll

import A.u_2
import S0.a_2
import T0.k
import T0.m_2
import T0.v_2
import t0.c_2

/**
 * Adapts a float scroll delta to an offset-based tracker and returns only the part of the delta
 * the tracker consumed.
 */
internal class ScrollTrackerLambda(
    private val owner: a_2,
) : suspend (Float) -> Float {
    override suspend fun invoke(delta: Float): Float {
        val tracker =
            m_2.a(owner.a.d, k.e)
                ?: throw u_2.a("Required value was null.")
        val isRightLayout = owner.a.d.f(v_2.t).c
        // With the flag set, the delta is negated going in and the result negated coming out, so
        // callers always see their own sign.
        val offsetX = if (isRightLayout) -delta else delta
        // Packs (0, offsetX) into the raw bits of an offset: first value in the high half, second in the low half
        val offset = c_2(((java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) and -0x100000000L) or (java.lang.Float.floatToRawIntBits(offsetX).toLong() and 4294967295L))
        val consumed = (tracker.invoke(offset) as c_2).a
        // The low 32 bits hold the second component (offsetX), so only that consumed amount is
        // returned and the high half is dropped.
        val bits = (consumed and 4294967295L).toInt()
        if (isRightLayout) {
            return -java.lang.Float.intBitsToFloat(bits)
        }
        return java.lang.Float.intBitsToFloat(bits)
    }
}
