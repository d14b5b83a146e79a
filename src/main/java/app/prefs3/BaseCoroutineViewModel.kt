package app.prefs3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * [AndroidViewModel] that is itself a [CoroutineScope] running on [dispatcher]. Its job is
 * cancelled when the view model is cleared.
 */
abstract class BaseCoroutineViewModel @JvmOverloads constructor(
    application: Application,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): AndroidViewModel(application), CoroutineScope {
    /**
     * Shared by coroutineContext and userActionScope, so cancelling it stops both.
     */
    private val job: Job = Job()

    /**
     * [CoroutineScope] tied to this [AndroidViewModel].
     */
    private val userActionScope: CoroutineScope = CoroutineScope(context = Dispatchers.Main + job)

    /**
     * Coroutines launched on this scope run on dispatcher, which defaults to IO.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    override fun onCleared(): Unit {
        // Cancels every coroutine started through either scope.
        job.cancel()
    }
}
