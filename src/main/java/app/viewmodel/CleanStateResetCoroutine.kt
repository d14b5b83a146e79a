package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The clean-state dialog's reset, run on the view model's scope: every habit starts over. */
class CleanStateResetCoroutine(
    private val viewModel: RepositoryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resetData()
    }
}
