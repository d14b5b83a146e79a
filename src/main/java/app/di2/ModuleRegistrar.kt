@file:OptIn(KoinInternalApi::class)

package app.di2

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

/**
 * Adds a definition to a Koin module, as the inlined `factory(named(...)) { }` / `single { }`
 * calls of Koin's DSL do: the definition is indexed under its type and qualifier.
 */
object ModuleRegistrar {
    /**
     * Adds [definition] to [module] and returns the qualifier named [nextQualifier], which the
     * caller declares the following definition with.
     */
    @JvmStatic
    fun createEager(definition: BeanDefinition<*>, module: Module, nextQualifier: String): StringQualifier {
        create(definition, module)
        return StringQualifier(nextQualifier)
    }

    /** Adds [definition] to [module]: a new instance per lookup for a factory, one for a single. */
    @JvmStatic
    fun create(definition: BeanDefinition<*>, module: Module) {
        val factory: InstanceFactory<*> =
            if (definition.kind == Kind.Singleton) SingleInstanceFactory(definition) else FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
    }
}

/**
 * A definition class of this tree (a kind switch whose invoke returns Any) as the Koin definition
 * of the type it is registered under.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Function2<*, *, *>.asDefinition(): Definition<T> = this as Definition<T>
