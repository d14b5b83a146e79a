/*
 * Builds the challenges screen from the stored challenge views and the per-preset joined counts,
 * and turns a tapped card into a one-shot payload event that opens that challenge. The combined
 * flow becomes LiveData on the view model's coroutine context, so it recomputes only while
 * observed. Visible challenges are sorted by sortOrder and split into active and regular cards,
 * and each card takes its text, images and joined label from the application resources.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.prefs3.BaseCoroutineViewModel as BaseViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import app.config.strings.PreferenceStore as PreferencesRepository
import app.data.challenge.ChallengeViewRepository as ChallengeRepository
import app.data.challenge.HabitCompositeRepository as ChallengeStore
import app.entity.factory.ChallengePresetFactory
import app.resources2.getDrawableId
import app.resources2.getStringRes
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenges.ChallengeActiveItem
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import com.brivirel.productive.ui.screens.challenges.ChallengeRegularItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class ChallengesViewModel(
    application: Application,
    private val challengeRepository: ChallengeRepository,
    private val challengeStore: ChallengeStore,
    private val calendarStore: PreferencesRepository
) : BaseViewModel(application) {

    val payloadEvent = MutableStateLiveData<ChallengePayload>(false)

    /**
     * Rebuilt from the stored challenges and the joined counters each time either changes.
     */
    val model: LiveData<ChallengesModel> = combine(
        challengeRepository.challengesFlow(),
        challengeStore.observeJoinedCounts()
    ) { challenges, joined ->
        val visible = challenges.filter { it.isVisible }.sortedBy { it.sortOrder }
        ChallengesModel(
            // With no joined challenge the header recommends the challenges instead.
            headerText = getApplication<Application>().getString(
                if (visible.any { it.isActive }) R.string.active_challenges else R.string.recommended_challenges
            ),
            // With none joined, the default presets are recommended in their place (as ChallengesFlow does).
            activeChallenges = visible.filter { it.isActive }
                .ifEmpty { visible.filter { it.presetId.v in ChallengePresetFactory.defaultIds } }.map { activeItem(it, joined) },
            regularChallenges = visible.filter { !it.isActive }.map { regularItem(it, joined) }
        )
    }.asLiveData(coroutineContext)

    /**
     * Opens the challenge of [item]; the section and position let the screen find the tapped card.
     */
    fun selectChallenge(item: ChallengeItem<*>?, section: ChallengeSection, position: Int) {
        // Returns without effect when the item or its id is null.
        val presetId = item?.id ?: return
        launch {
            // The lookup runs over every stored challenge view, not only the visible ones, and
            // compares preset ids as text; when nothing matches, no event is posted.
            val challenge = challengeRepository.dao.getAllChallengeViews()
                .firstOrNull { it.presetId.toString() == presetId } ?: return@launch
            // postValue is used so the payload can be delivered from whatever thread the coroutine
            // runs on.
            payloadEvent.postValue(ChallengePayload(challenge.challengeId, challenge.presetId, section, position))
        }
    }

    /**
     * A preset that is missing from the counts, or has a count of zero, gets no joined label; any
     * other count is formatted into the string.
     */
    private fun joinedText(challenge: ChallengeView, joined: Map<String, Int>) =
        when (val count = joined[challenge.presetId.toString()]) {
            null, 0 -> None
            else -> Some(getApplication<Application>().getString(R.string.challenge_joined_n, count))
        }

    private fun activeItem(challenge: ChallengeView, joined: Map<String, Int>): ChallengeActiveItem {
        val app = getApplication<Application>()
        val today = LocalDate.now()
        // A challenge counts as started when it is active and today is on or after its start day.
        // An active challenge that starts later shows its start date instead.
        val started = challenge.isActive && !today.isBefore(challenge.start)
        // Day of the challenge, counted from 1 on its start day.
        val day = (ChronoUnit.DAYS.between(challenge.start, today) + 1).toInt().coerceIn(1, challenge.duration)
        // Progress is a whole percent from integer division, so 3 of 8 records done gives 37, and
        // it is 0 when there are no records. The streak shows the done count itself.
        return ChallengeActiveItem(
            id = challenge.presetId.toString(),
            viewType = ChallengeSection.ACTIVE.ordinal,
            title = app.getStringRes(challenge.title),
            description = if (started) {
                app.getString(R.string.challenge_day_of, day, challenge.duration)
            } else if (challenge.isActive) {
                app.getString(R.string.challenge_starts_on, challenge.start.toString())
            } else {
                app.resources.getQuantityString(R.plurals.challenge_intro_days, challenge.duration, challenge.duration)
            },
            descriptionColor = app.getColor(R.color.colorAccent),
            joinedText = joinedText(challenge, joined),
            progress = if (challenge.totalRecordsCount > 0) 100 * challenge.doneRecordsCount / challenge.totalRecordsCount else 0,
            hideDescription = started,
            streakDays = challenge.doneRecordsCount,
            streakLabel = app.resources.getQuantityString(R.plurals.streak_days, challenge.doneRecordsCount, challenge.doneRecordsCount),
            backgroundColor = app.getColor(R.color.color6),
            imageRes = app.getDrawableId(challenge.background)
        )
    }

    private fun regularItem(challenge: ChallengeView, joined: Map<String, Int>): ChallengeRegularItem {
        val app = getApplication<Application>()
        return ChallengeRegularItem(
            id = challenge.presetId.toString(),
            viewType = ChallengeSection.REGULAR.ordinal,
            title = app.getStringRes(challenge.title),
            description = app.resources.getQuantityString(R.plurals.challenge_intro_days, challenge.duration, challenge.duration),
            joinedText = joinedText(challenge, joined),
            imageRes = app.getDrawableId(challenge.background),
            // The premium mark shows only while the user has no subscription.
            showExtra = challenge.isPremium && !calendarStore.readFlag()
        )
    }

    /**
     * Mutable holder for the header text and the two card lists the screen renders.
     */
    data class ChallengesModel(
        var headerText: String,
        var activeChallenges: List<ChallengeItem<*>>,
        var regularChallenges: List<ChallengeItem<*>>
    )

}
