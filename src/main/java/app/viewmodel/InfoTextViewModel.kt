package app.viewmodel

import analytics.AnalyticsTracker
import android.app.Application
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import app.core.ChallengePromiseState
import common.Outcome
import storage.RecordHolder
import tracking.ChallengeInfoEvent
import tracking.HabitInfoEvent

class InfoTextViewModel(
        application: Application,
        private val habitRepository: RecordHolder,
        tracker: AnalyticsTracker,
        private val id: ValidId,
        private val type: InfoTextType
) : BaseViewModel<ChallengePromiseState<*>>(application) {

    /**
     * Logs one info event per view model instance, at construction, chosen by type.
     */
    init {
        when (type) {
            InfoTextType.HABIT -> tracker.eventLogger.log(HabitInfoEvent(3))
            InfoTextType.CHALLENGE -> tracker.eventLogger.log(ChallengeInfoEvent(3))
        }

    }

    data class InfoModel(
            val graphicResId: Int,
            val color: Outcome<Int>,
            val iconResId: Outcome<Int>,
            val titleText: String,
            val descriptionText: String
    )

    class EmptyInfoCallback : EventViewModel.UiEvent

    /**
     * Loading only posts an empty event and never builds an InfoModel here.
     */
    override fun load() {
        events.value = EmptyInfoCallback()
    }
}
