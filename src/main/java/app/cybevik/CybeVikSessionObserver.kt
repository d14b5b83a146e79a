/*
 * Bundles what the session coroutines share: an Android Context, the SessionTracker, the loading
 * flag and a scope running on one thread.
 */
package app.cybevik

import android.content.Context
import app.session.SessionTracker
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

internal class CybeVikSessionObserver(
    val context: Context,
    val database: SessionTracker,
    val loading: MutableStateFlow<Boolean>
) : CoroutineScope {

    /**
     * A single-thread executor runs everything launched in this scope one task at a time.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
