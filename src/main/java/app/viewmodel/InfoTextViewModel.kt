/*
 * Supplies the info screen for one habit or challenge, chosen by id and type. Building the view
 * model logs an analytics event for the type. flow reads the matching info text from the holder's
 * DAO, skips nulls and maps each record into an InfoModel with strings and drawables already
 * resolved. load only posts an EmptyInfoCallback event and does not touch flow.
 */
package app.viewmodel

import app.analytics2.CompositeHabitWriter as AnalyticsTracker
import android.app.Application
import com.brivirel.productive.R
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeInfoTextView
import com.brivirel.productive.data.model.view.HabitInfoTextView
import app.core.ChallengePromiseState
import app.resources2.getDrawableId
import app.resources2.getStringRes
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.data.challenge.InfoTextHolder as RecordHolder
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
     * Runs once per instance, so each construction logs one event when type is HABIT or CHALLENGE.
     */
    init {
        when (type) {
            InfoTextType.HABIT -> tracker.tracker.track(HabitInfoEvent(3))
            InfoTextType.CHALLENGE -> tracker.tracker.track(ChallengeInfoEvent(3))
        }

    }

    /**
     * The info text of [id] from the database as the screen shows it: a habit's text carries its
     * icon and colour, a challenge's text neither.
     */
    val flow: Flow<InfoModel> = when (type) {
        InfoTextType.HABIT -> habitRepository.infoTextDao.getHabitInfoText(id).filterNotNull().map {
            // The cast expects the DAO to emit HabitInfoTextView; any other type throws
            // ClassCastException inside the flow.
            val text = it as HabitInfoTextView
            InfoModel(
                graphicResId = R.drawable.transparent,
                color = Some(text.color.v),
                iconResId = Some(application.getDrawableId(text.icon)),
                titleText = application.getStringRes(text.name),
                descriptionText = application.getStringRes(text.description)
            )
        }
        InfoTextType.CHALLENGE -> habitRepository.infoTextDao.getChallengeInfoText(id).filterNotNull().map {
            // Challenges get a fixed illustration and no colour or icon, unlike habits, whose
            // graphic is transparent.
            val text = it as ChallengeInfoTextView
            InfoModel(
                graphicResId = R.drawable.ic_ill_challenge,
                color = None,
                iconResId = None,
                titleText = application.getStringRes(text.name),
                descriptionText = application.getStringRes(text.description)
            )
        }
    }

    /**
     * color and iconResId are None for challenges, so consumers must handle both cases.
     */
    data class InfoModel(
            val graphicResId: Int,
            val color: Outcome<Int>,
            val iconResId: Outcome<Int>,
            val titleText: String,
            val descriptionText: String
    )

    /**
     * Carries no data; only its arrival is the signal.
     */
    class EmptyInfoCallback : ActionStateViewModel.UiEvent

    /**
     * Each call posts a fresh instance, so repeated loads give distinct event objects.
     */
    override fun load() {
        events.setValue(EmptyInfoCallback())
    }
}
