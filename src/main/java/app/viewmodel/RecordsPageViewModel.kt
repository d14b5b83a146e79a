/*
 * Builds the item list for one dated records page and turns taps on premium and challenge cards
 * into one-shot events. The item flow starts from the base class's records. On today's page only,
 * challenge rows from the repository's status stream go in front of them. Every list is then
 * combined with an observed preference value before a final mapping. A premium card can post a
 * category string, depending on a stored flag and onboarding state. A challenge card looks up its
 * active challenge and posts a payload. Any other item is passed to the base class.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.asFlow
import app.analytics2.CompositeHabitWriter
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitDataSource
import app.data.challenge.RecordHolder
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.config.strings.PreferenceStore
import app.ids.IdentifiedItem
import app.prefs3.SingleEventLiveData
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.session.SessionTracker
import app.strings2.SwipeItem
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSection
import com.brivirel.productive.ui.screens.records.PremiumItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * An individual record page
 */
class RecordsPageViewModel(
    application: Application,
    analytics: CompositeHabitWriter,
    sessionTracker: SessionTracker,
    habitStats: HabitStatsUpdater,
    habitDataSource: HabitDataSource,
    recordHolder: RecordHolder,
    timeOfDayChecker: TimeOfDayChecker,
    startDateProvider: StartDateProvider,
    unitFormatter: UnitFormatter,
    unitValueFormatter: UnitValueFormatter,
    statusResolver: StatusResolver,
    onboardingStore: OnboardingStore,
    val challengeRepository: ChallengeViewRepository,
    val preferenceStore: PreferenceStore,
    date: LocalDate
) : RecordsBaseViewModel(
    application,
    analytics,
    sessionTracker,
    habitStats,
    habitDataSource,
    recordHolder,
    timeOfDayChecker,
    startDateProvider,
    unitFormatter,
    unitValueFormatter,
    statusResolver,
    onboardingStore,
    date
) {

    /** A challenge card was tapped: the challenge to open. */
    val challengePayloadEvent = SingleEventLiveData<ChallengePayload>(false)

    /**
     * Carries "Habits Bottom" or "Bottom 48 hours" after a premium card is bound.
     */
    val categoryEvent = SingleEventLiveData<String>(false)

    val challengeClickEvent = SingleEventLiveData<Any>(false)

    /**
     * Both special branches run in launched coroutines and use postValue, so any event reaches
     * observers asynchronously, after this call returns.
     */
    override fun bindItem(item: IdentifiedItem<*>, position: Int) {
        when (item) {
            is PremiumItem  -> {
                // Premium users get no promo event. If the swipe tutorial is done, "Habits
                // Bottom" is sent. Otherwise a promo fires only 2 days after onboarding completed.
                launch {
                    if (!preferenceStore.readFlag()) {
                        if (onboardingStore.isOnboardingStartCompleted) categoryEvent.postValue("Habits Bottom") else {

                            // The stored time falls back to the current time when missing, and
                            // then now is never later than now plus two days, so nothing is
                            // posted. Example: a time stored at noon on day 1 posts only after
                            // noon on day 3.
                            if (LocalDateTime.now() > LocalDateTime.ofInstant(
                                    Instant.ofEpochMilli(onboardingStore.preferences.getLong(
                                                "onboarding_start_completed_time",
                                                System.currentTimeMillis()
                                            )),
                                    ZoneId.systemDefault()
                                )
                                    .plusDays(2L)
                            ) categoryEvent.postValue("Bottom 48 hours")
                        }
                    }
                }
            }
            is ChallengeItem<*> -> {
                // The item id is compared with the text form of presetId, so both must use the
                // same string format for a match.
                launch {
                    // A payload is emitted only when the card's challenge is found. The tapped
                    // position goes with it.
                    val view = challengeRepository.dao.getAllChallengeViews()
                        .firstOrNull { it.isActive && it.presetId.toString() == item.id }
                    // With no active match, no event is posted, so a card whose challenge is
                    // inactive does nothing.
                    if (view != null) {
                        challengePayloadEvent.postValue(
                            ChallengePayload(
                                view.challengeId,
                                view.presetId,
                                ChallengeSection.RECORDS,
                                position
                            )
                        )
                    }
                }
            }
            else -> super.bindItem(item, position)
        }
    }

    /**
     * combine emits only after every source has emitted once, so the page stays empty until the
     * preference flow has produced a value.
     */
    override fun itemsFlow(): Flow<List<SwipeItem>> {
        var items: Flow<List<SwipeItem>> = super.itemsFlow()
        // today is captured when this method runs, not on each emission, so the date check and the
        // status query both use that day.
        val today = LocalDate.now()
        // Challenges are only merged into the page showing today
        if (date == today) {
            // The challenges with a record still open today.
            val challenges = challengeRepository.dao.observeChallengeStatuses(today) as Flow<List<ChallengeStatusView>>
            // distinctUntilChanged drops a row list equal to the previous one, so an unchanged
            // list does not rebuild the page.
            val challengeItems = RecordsChallengesFlow(challenges.map { ChallengesFlowMapper(it, this).map() }).distinctUntilChanged()
            // Challenge rows go first: rows [c1] and records [r1, r2] give [c1, r1, r2].
            items = combine(items, challengeItems) { records, row -> row + records }
        }
        // The preference LiveData is turned into a flow so it can be combined.
        val premium = preferenceStore.observeValue().asFlow()
        // A change in either the list or the preference reruns the final mapping with the latest
        // pair.
        return combine(items, premium) { list, isPremium -> RecordsCombineCoroutine(this)(list, isPremium) }
    }
}
