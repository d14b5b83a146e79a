/*
 * Subclass of a_2 that seeds the superclass with a new mutable copy of the provider's list, which
 * is empty when the provider or its result is null. Requests for d0_2 are answered by calling
 * g0_2.a on the owner, and every other class falls through to the superclass.
 */
package viewmodel

import androidx.lifecycle.d0_2
import androidx.lifecycle.g0_2
import kotlin.reflect.KClass
import li.a_2
import r2.c_2

internal class SavedStateViewModelFactory(
    parametersProvider: (() -> a_2?)?,
    val owner: c_2,
) : a_2(2, parametersProvider?.invoke()?.a?.toMutableList() ?: mutableListOf()) {

    // A d0_2 request is built from the owner instead of the stored values.
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> a(key: Int, clazz: KClass<*>): T {
        // The match is by exact class, so a subclass of d0_2 falls through to super.
        return when (clazz) {
            d0_2::class -> g0_2.a(owner) as T
            else -> super.a<T>(key, clazz)
        }
    }

    /**
     * Mirrors a for lookups made without a key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> b(clazz: KClass<*>): T {
        return when (clazz) {
            d0_2::class -> g0_2.a(owner) as T
            else -> super.b(clazz)
        }
    }
}
