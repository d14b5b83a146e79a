package app.proposal

import androidx.lifecycle.asFlow
import app.config.strings.PreferenceStore
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class ActiveSubsObserver(
    val controller: ProposalsController,
    val subscriptions: PreferenceStore,
) : CoroutineScope {

    /**
     * A dedicated single thread runs the collection, so emissions are handled one at a time;
     * uncaught coroutine failures are logged, as on the controller's context. Its job holds the collection (and
     * with it the premium flag's listener, which the preferences keep weakly) as long as this observer is held.
     */
    val context = Executors.newSingleThreadExecutor().asCoroutineDispatcher() + SupervisorJob() +
        CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    override val coroutineContext: CoroutineContext
        get() = context

    fun start() {
        launch {
            subscriptions.observeValue().asFlow().collect(SubsCollector(this@ActiveSubsObserver))
        }
    }

    class SubsCollector(
        val observer: ActiveSubsObserver,
    ) : FlowCollector<Boolean> {

        /**
         * The emitted value is ignored. Every emission schedules one onSubscriptionChanged call
         * and returns without waiting for it.
         */
        override suspend fun emit(value: Boolean) {
            val controller = observer.controller
            // Every change of the subscription state is handled on the controller's scope
            controller.launch {
                controller.onSubscriptionChanged()
            }
        }
    }
}
