/*
 * Implements a no-argument function whose behaviour depends on kind, with target cast to the type
 * that kind expects. A target of the wrong type fails with ClassCastException only when invoked.
 * Kind 1 returns a newly built OneTimeProduct; every other kind returns Unit.
 */
package app.privacy.ui

import androidx.compose.runtime.MutableState
import com.dormevan.monopoly.product.OneTimeProduct
import java.util.concurrent.atomic.AtomicReference

// Callbacks without arguments that share one class; kind selects which one runs.
class PrivacyLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val flag = target as MutableState<Boolean>
                flag.value = !flag.value
                return Unit
            }
            // Fails with IllegalArgumentException when a() returns null. Otherwise it combines
            // four fields of the target with three fields of that result.
            1 -> {
                val productDetails = target as U3.m_2
                val offerDetails = productDetails.a()
                    ?: throw IllegalArgumentException("productDetails must be a one-time product")
                return OneTimeProduct(
                    productDetails.c,
                    productDetails.f,
                    productDetails.e,
                    productDetails.g,
                    offerDetails.b,
                    offerDetails.c,
                    offerDetails.a,
                )
            }
            2 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here. getAndSet swaps atomically, so two
                // racing calls never both receive the same previous value to dispose.
                val ref = target as AtomicReference<Any?>
                val current = ref.getAndSet(kf.c_2.INSTANCE) as hf.b_2?
                current?.dispose()
                return Unit
            }
        }
    }
}
