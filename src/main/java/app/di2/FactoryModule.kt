/*
 * Builds a Koin module holding one factory definition for FeatureComponent.Entry, in the root
 * scope and with no qualifier. Being a factory, each lookup runs the ExtraDefinitions(1) callback
 * again instead of reusing an instance. The file-level opt-in and suppressions allow direct calls
 * to Koin's internal constructors.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.feature.FeatureComponent

/**
 * Koin module with one factory definition registered in the root scope.
 */
object FactoryModule {
    val module: Module = Module().also { module ->
    val definitions = ExtraDefinitions(1)
    val kind = Kind.Factory
    val type = FeatureComponent.Entry::class
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(scopeQualifier, type, null, definitions, kind)))
}
}
