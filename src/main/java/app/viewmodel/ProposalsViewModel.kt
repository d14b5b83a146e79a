/*
 * Watches the controller's selected proposals while the observing lifecycle is resumed and turns
 * them into one-shot navigation or subscription events. On resume it restarts a collection on a
 * private single-thread dispatcher. Each non-null proposal passes the consumed check, then the
 * predicate, then ProposalCollector. Pause cancels the collection, and clearing the view model
 * also closes the executor.
 */
package app.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.prefs3.SingleEventLiveData
import app.proposal.ProposalsController
import com.brivirel.productive.util.proposal.proposals.Proposal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

class ProposalsViewModel(
    app: Application,
    val proposalRepository: ProposalsController,
    val predicate: (Proposal) -> Boolean
) : AndroidViewModel(app), CoroutineScope, LifecycleObserver {

    private var job: Job? = null
    /**
     * Owns its own executor thread, so onCleared must close it or the thread stays alive.
     */
    override val coroutineContext: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val navigation = SingleEventLiveData<Pair<Int, Bundle?>>(false)
    val subscriptionEvents = SingleEventLiveData<String>(false)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        // The tag applies only to the next log call.
        Timber.tag("ProposalsController")
        Timber.d("Registered")
        // Cancelling before relaunching means repeated resumes never leave two collections
        // running.
        job?.cancel()
        job = launch {
            // A single ProposalCollector is created per registration and reused for every
            // emission.
            val proposalCollector = ProposalCollector(this@ProposalsViewModel)
            // Consumed proposals are skipped first, then the view model's own predicate applies
            proposalRepository.selected
                .filterNotNull()
                .collect(
                    ProposalFilterCollector(
                        FlowCollector<Proposal> { proposal ->
                            if (predicate(proposal)) {
                                proposalCollector.emit(proposal)
                            }
                        },
                        this@ProposalsViewModel
                    )
                )
        }
    }

    override fun onCleared() {
        job?.cancel()
        (coroutineContext as? ExecutorCoroutineDispatcher)?.close()
    }

    /**
     * Pausing stops delivery but keeps the dispatcher open, so a later resume can launch again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        job?.cancel()
        Timber.tag("ProposalsController")
        Timber.d("Unregistered")
    }

}
