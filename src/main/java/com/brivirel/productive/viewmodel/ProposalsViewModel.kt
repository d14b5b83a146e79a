/*
 * Turns the proposal stream from a ProposalsController into one-shot UI events while the observed
 * lifecycle is resumed. On resume, register starts a coroutine on a private single-thread
 * dispatcher that collects the controller's proposals through two filters: ProposalFlow drops
 * proposals while the controller reports blocked, then PredicateProposalFlow drops those the
 * constructor predicate rejects. ProposalEmitter records each surviving proposal as current and,
 * if the controller says it should show, switches to the main thread to post either a dialog id
 * with an optional Bundle or a message string. Pause cancels the collection; onCleared cancels it
 * and closes the dispatcher.
 */
package com.brivirel.productive.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivirel.productive.DialogIds.DIALOG_ID_CANCEL_SUBCRIPTION_SHURVEY
import com.brivirel.productive.DialogIds.DIALOG_ID_FIVE_SMILES_RATE_REVIEW
import com.brivirel.productive.DialogIds.DIALOG_ID_HABITS_LOCK
import com.brivirel.productive.DialogIds.DIALOG_ID_RATE_REVIEW
import com.brivirel.productive.DialogIds.DIALOG_ID_SUGGESTION
import com.brivirel.productive.DialogIds.DIALOG_ID_TOP_IMAGE_RATE_REVIEW
import com.brivirel.productive.DialogIds.DIALOG_ID_TUTORIAL_CHALLENGE
import com.brivirel.productive.DialogIds.DIALOG_ID_WHATS_NEW
import com.brivirel.productive.lifecycle.EventLiveData
import com.brivirel.productive.util.proposal.ProposalsController
import com.brivirel.productive.util.proposal.proposals.FiveSmilesRateReview
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.Subscription
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.brivirel.productive.util.proposal.proposals.TopImageRateReview
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview
import com.brivirel.productive.util.proposal.proposals.session.TutorialChallenge
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import com.brivirel.productive.util.proposal.proposals.subscription.CancelSurvey
import com.brivirel.productive.util.proposal.proposals.subscription.HabitsLock
import com.brivirel.productive.ui.screens.rate_review.FiveSmilesRateReviewArgs
import com.brivirel.productive.ui.screens.rate_review.TopImageRateReviewArgs
import com.brivirel.productive.ui.screens.rate_review.RateReviewArgs
import com.brivirel.productive.ui.screens.suggestions.SuggestionArgs
import com.brivirel.productive.ui.screens.whatsNew.WhatsNewArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

class ProposalsViewModel(
    application: Application,
    private val proposalsController: ProposalsController,
    private val predicate: (Proposal) -> Boolean
) : AndroidViewModel(application),
    CoroutineScope,
    LifecycleObserver {

    /**
     * Backed by one thread, so the filters and the controller calls in ProposalEmitter run one
     * after another and never overlap between proposals.
     */
    private val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    override val coroutineContext: CoroutineContext = dispatcher
    /**
     * Holds the running collection. It is null until the first resume, and the safe calls cover
     * that case.
     */
    private var job: Job? = null
    /**
     * Each pair is a dialog id and its argument Bundle. The Bundle is null for dialogs that take
     * no arguments.
     */
    private val dialogEvents = EventLiveData<Pair<Int, Bundle?>>()
    val dialogEvents_: LiveData<Pair<Int, Bundle?>> = dialogEvents
    private val messageEvents = EventLiveData<String>()
    val messageEvents_: LiveData<String> = messageEvents

    override fun onCleared() {
        super.onCleared()
        // The collection is cancelled before the dispatcher is closed, so no new work is sent to a
        // shut-down executor.
        job?.cancel()
        (dispatcher as? Closeable)?.close()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        Timber.tag("ProposalsController").d("Registered")
        // Cancelling first keeps at most one collection alive, even if resume arrives twice
        // without a pause in between.
        job?.cancel()
        job = launch {
            // The blocked check wraps the raw source and the predicate wraps that, so a proposal
            // is tested against isBlocked before the predicate sees it.
            PredicateProposalFlow(ProposalFlow(proposalsController.proposals()), this@ProposalsViewModel)
                .collect(ProposalEmitter())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        job?.cancel()
        Timber.tag("ProposalsController").d("Unregistered")
    }

    private inner class ProposalEmitter : FlowCollector<Proposal> {
        override suspend fun emit(value: Proposal) {
            // This runs for every proposal that passes both filters, including those that
            // shouldShow then rejects.
            proposalsController.setCurrent(value)
            // Setting LiveData.value requires the main thread. withContext suspends the collector
            // until the event is posted, so the next proposal waits for it.
            if (proposalsController.shouldShow(value)) withContext<Unit>(Dispatchers.Main) {
                // Branches are tested top to bottom, so a value matching several of these types
                // takes the first. A proposal matching none is still set as current but posts no
                // event.
                when (value) {
                    is CancelSurvey -> dialogEvents.value = DIALOG_ID_CANCEL_SUBCRIPTION_SHURVEY to null
                    is FiveSmilesRateReview -> dialogEvents.value = DIALOG_ID_FIVE_SMILES_RATE_REVIEW to FiveSmilesRateReviewArgs(value).toBundle()
                    is HabitsLock -> dialogEvents.value = DIALOG_ID_HABITS_LOCK to null
                    is Subscription -> messageEvents.value = value.message()
                    is Suggestion -> dialogEvents.value = DIALOG_ID_SUGGESTION to SuggestionArgs(value).toBundle()
                    is TopImageRateReview -> dialogEvents.value = DIALOG_ID_TOP_IMAGE_RATE_REVIEW to TopImageRateReviewArgs(value).toBundle()
                    is TutorialChallenge -> dialogEvents.value = DIALOG_ID_TUTORIAL_CHALLENGE to null
                    is WhatsNew -> dialogEvents.value = DIALOG_ID_WHATS_NEW to WhatsNewArgs(value).toBundle()
                    is FirstHabitRateReview -> dialogEvents.value = DIALOG_ID_RATE_REVIEW to RateReviewArgs(value).toBundle()
                }
            }
        }
    }

    // Lets proposals through only while the controller is not blocked.
    private inner class ProposalFlow(private val source: Flow<Proposal>) : Flow<Proposal> {
        override suspend fun collect(collector: FlowCollector<Proposal>) {
            source.collect {
                // Blocking is read per item when it arrives, so proposals emitted while blocked
                // are dropped rather than held back.
                if (!proposalsController.isBlocked()) {
                    collector.emit(it)
                }
            }
        }
    }

    // Lets proposals through only when they match the view model's predicate.
    private inner class PredicateProposalFlow(private val source: Flow<Proposal>, private val model: ProposalsViewModel) : Flow<Proposal> {
        override suspend fun collect(collector: FlowCollector<Proposal>) {
            source.collect {
                // The predicate is the one given to the view model's constructor, reached through
                // the model reference.
                if (model.predicate.invoke(it)) collector.emit(it)
            }
        }
    }
}
