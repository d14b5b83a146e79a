/*
 * Holds the state of the screen where the user promises to join a challenge: the challenge title,
 * a loading flag and a finish event, with analytics recorded at each step. The screen calls
 * onStart when signing begins, onStartClicked to join, which runs
 * ChallengePromisePositiveContinuation on the view model's coroutine scope, and onFinish to close.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.analytics2.CompositeHabitWriter as AnalyticsTracker
import app.prefs3.BaseCoroutineViewModel as BaseViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import app.core.ChallengePromiseState
import app.core.newChallengePromiseState
import app.data.challenge.ChallengeViewRepository as ChallengeRepository
import app.habit.schedule.ChallengeSyncer as AwardRepository
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ChallengePromiseViewModel(
    app: Application,
    val presetRepository: ChallengeRepository,
    val challengeRepository: AwardRepository,
    val tracker: AnalyticsTracker,
    val presetId: ValidId,
    val isNew: Boolean,
    val source: String?
) : BaseViewModel(app) {
    /**
     * Posted by the continuation as soon as joining starts; finishEvent is set only by onFinish.
     */
    val loadingState = MutableStateLiveData<ChallengePromiseState<Any>>(false)
    val finishEvent = MutableStateLiveData<ChallengePromiseState<Any>>(false)

    /** The title of the challenge being promised, as the promise card shows it. */
    val challengeLiveData: LiveData<String> = object : Flow<String> {
        // Each collection subscribes to the repository's flow for presetId, drops null challenges
        // and maps each remaining one to its title text through ChallengeTitleCollector.
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
            presetRepository.challengeFlow(presetId).filterNotNull().collect(ChallengeTitleCollector(collector, this@ChallengePromiseViewModel))
        }
    }.asLiveData(coroutineContext)

    init {
        // Recorded once per view model instance, at construction.
        tracker.track("Challenge Promise Init")
    }

    /** The user began to sign the promise. */
    fun onStart() {
        tracker.track("Challenge Promise Sign")
    }

    /** The promise is confirmed: the challenge is joined (ChallengePromisePositiveContinuation). */
    fun onStartClicked() {
        // Each click launches a new continuation, so repeated clicks track the events and place
        // the bet again.
        launch { ChallengePromisePositiveContinuation(this@ChallengePromiseViewModel)() }
    }

    /** The promise animation is over: the screen closes. */
    fun onFinish() {
        finishEvent.setValue(newChallengePromiseState())
    }
}
