/*
 * Builds a Koin module with one singleton definition for OkHttpClient, in the root scope and
 * unqualified. The first lookup runs the DefinitionDispatcher(3) callback, and the
 * SingleInstanceFactory reuses that client for every later lookup. The opt-in and suppressions
 * allow calls to Koin's internal constructors.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.core.instance.SingleInstanceFactory
import billing.DefinitionDispatcher
import okhttp3.OkHttpClient

/**
 * Koin module with the [OkHttpClient] singleton registered in the root scope.
 */
val OkHttpModule: Module = Module().also { module ->
    val definitions = DefinitionDispatcher(3)
    val kind = Kind.Singleton
    val type = OkHttpClient::class
    val scopeQualifier = ScopeRegistry.rootScopeQualifier
    val definition = BeanDefinition(scopeQualifier, type, null, definitions, kind)
    module.indexPrimaryType(SingleInstanceFactory(definition))
}
