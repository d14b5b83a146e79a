package app.bootstrap

import android.content.Context

/**
 * Installs the security provider for [context].
 */
internal suspend fun TheirsImpl.runStartupCoroutine(
    context: Context
) {
    // Runs on a Default-dispatcher coroutine launched from TheirsImpl's init, so it does not block
    // construction.
    storage.installProvider(context)
}
