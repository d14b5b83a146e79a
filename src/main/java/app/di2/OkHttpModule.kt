package app.di2

import app.di.BeanDefinitionEntry
import app.di.DefinitionKind
import app.di.KoinModuleBuilder
import app.di.KoinQualifiers
import app.di.SingletonFactory
import billing.DefinitionDispatcher
import okhttp3.OkHttpClient

/**
 * Koin module with the [OkHttpClient] singleton registered in the root scope.
 */
val OkHttpModule: KoinModuleBuilder = KoinModuleBuilder(0).also { module ->
    val definitions = DefinitionDispatcher(3)
    val kind = DefinitionKind.Singleton
    val type = OkHttpClient::class
    val scopeQualifier = KoinQualifiers.root
    val definition = BeanDefinitionEntry(scopeQualifier, type, null, definitions, kind)
    // Singleton kind: root-scope lookups share one OkHttpClient, built by the definition at
    // DefinitionDispatcher index 3.
    module.register(SingletonFactory(definition))
}
