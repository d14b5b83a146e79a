/*
 * Builds one Koin bean per call. The branch is chosen by the index fixed at construction, and each
 * dependency is resolved from the scope passed to invoke. The parameters holder is never read.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.app.mapping.ContextMapper
import app.reminders2.RemindersChannelSecondary
import app.data.challenge.ResultHolder
import app.data.query.CategoryDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.DateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Koin factories, singletons and view models.

class CoreDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Indices 0 to 3 map to one type each, and any other value, including negatives, builds a
        // DateViewModel.
        return when (index) {
            0 -> ResultHolder(scope.get<CategoryDao>(CategoryDao::class, null, null))
            // Each call makes a fresh CoroutineScope on the IO dispatcher, so nothing is shared
            // between calls.
            1 -> CoroutineScope(Dispatchers.IO)
            2 -> ContextMapper(scope.get<Context>(Context::class, null, null))
            3 -> RemindersChannelSecondary(scope.get<Context>(Context::class, null, null))
            else -> DateViewModel(scope.get<Application>(Application::class, null, null))
        }
    }
}
