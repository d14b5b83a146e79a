package app.viewmodel

import android.app.Application
import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.base.MutableStateLiveData
import app.core.ChallengePromiseState
import app.data.ChallengeRepository
import app.habit.AwardRepository
import com.brivirel.productive.data.model.ValidId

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
     * Both states are created with false. The continuation sets loadingState when the user
     * confirms.
     */
    val loadingState = MutableStateLiveData<ChallengePromiseState<Any>>(false)
    val finishEvent = MutableStateLiveData<ChallengePromiseState<Any>>(false)
    init {
        // This runs once per view model instance, at construction, before any continuation can
        // run.
        tracker.trackChallengeInit()
    }
}
