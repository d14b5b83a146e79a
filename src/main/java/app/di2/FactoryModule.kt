package app.di2

import app.di.BeanDefinitionEntry
import app.di.DefinitionKind
import app.di.KoinModuleBuilder
import app.di.KoinQualifiers
import app.feature.FeatureComponent

/**
 * Koin module with one factory definition registered in the root scope.
 */
val FactoryModule: KoinModuleBuilder = KoinModuleBuilder(0).also { module ->
    val definitions = ExtraDefinitions(1)
    val kind = DefinitionKind.Factory
    val type = FeatureComponent.Entry::class
    val scopeQualifier = KoinQualifiers.root
    // Factory kind: every root-scope lookup of FeatureComponent.Entry runs ExtraDefinitions index
    // 1 again, yielding a new instance.
    FactoryRegistrar.register(BeanDefinitionEntry(scopeQualifier, type, null, definitions, kind), module)
}
