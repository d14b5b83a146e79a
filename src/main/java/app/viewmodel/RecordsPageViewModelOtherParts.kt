// Left out (on compile-excludes.txt): the parts of RecordsPageViewModel that merge the records promo row, the
// challenges coachmark and the premium state into today's page. They wait for RecordsPromoItem,
// ChallengesCoachmarkItem and the use cases named below, which are declared nowhere yet; RecordsPageViewModel.kt
// keeps the records list and the three events, and its itemsFlow/bindItem hold the challenge cards (the ChallengeItem
// click and observeItems' challenge merge, moved back: today's challenge statuses through ChallengesFlowMapper and
// RecordsChallengesFlow; not throttled, and without the onboarding coachmark combine, which stays below).
package app.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.asFlow
import app.analytics.Analytics
import app.content.ContentHelper
import app.core.Event
import app.core.Some
import app.coroutines.launch
import app.data.ChallengeRepository
import app.data.HabitRepository
import app.domain.ChallengeCellFilter
import app.domain.GetAllActiveGroupsUseCase
import app.domain.JournalUseCase
import app.domain.RecordsUpdater
import app.events.newEvent
import app.flow.distinct
import app.flow.throttle
import app.list.ListItem
import app.list.cellPayload
import app.livedata.PreferenceBooleanFlow
import app.livedata.PreferenceLiveData
import app.premium.PremiumManager
import app.records.RecordItem
import app.usecase.GetFeaturedHabitActivationUseCase
import app.usecase.GetHabitPresetUseCase
import app.usecase.GetRemindersUseCase
import app.usecase.HabitsBannerUseCase
import app.usecase.OnboardingPreferences
import app.usecase.RecordsUseCase
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.challenges.ChallengeItem
import com.brivirel.productive.ui.screens.challenges.ChallengeSource
import com.brivirel.productive.ui.screens.challenges.ChallengesCoachmarkItem
import com.brivirel.productive.ui.screens.records.RecordsPromoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * An individual record page
 */
class RecordsPageViewModel(
            application: Application,
             analytics: Analytics,
             ch: ContentHelper,
             episodeSequenceViewModel: RecordsUpdater,
             subscriptionController: HabitRepository,
             getReminders: GetRemindersUseCase,
             recordsUseCase: RecordsUseCase,
             juc: JournalUseCase,
             getFeaturedHabitActivation: GetFeaturedHabitActivationUseCase,
             getHabitPresetUseCase: GetHabitPresetUseCase,
             getAllActiveGroupsUseCase: GetAllActiveGroupsUseCase,
             val getEmptyPreset: OnboardingPreferences,
             val getAchievementUseCase: ChallengeRepository,
             val preferencesManager: PremiumManager,
             val presetToHabitEntityUseCase: HabitsBannerUseCase,


    date: LocalDate) : RecordsBaseViewModel(
    application,
             analytics,
             ch,
             episodeSequenceViewModel,
    subscriptionController,
    getReminders,
             recordsUseCase,
             juc,
    getFeaturedHabitActivation,
             getHabitPresetUseCase,
    getAllActiveGroupsUseCase,
             getEmptyPreset,
    date) {

    val challengePurchase2: PreferenceBooleanFlow<ChallengePayload> =PreferenceBooleanFlow<ChallengePayload>(false)

    /**
     * Carries the promo source, either "Habits Bottom" or "Bottom 48 hours".
     */
    val categoitiesTagPres: PreferenceBooleanFlow<String> =PreferenceBooleanFlow<String>(false)

    val coachmarkFeatured: PreferenceBooleanFlow<Event<Any>> =PreferenceBooleanFlow<Event<Any>>(false)

    override fun clickItem(cell: ListItem<*>, i: Int) {
        when (cell) {
            is RecordsPromoItem  -> {
                // Premium users get no promo event. If the banner use case says to show, "Habits
                // Bottom" is sent. Otherwise a promo fires only 2 days after onboarding completed.
                launch {
                    if (!preferencesManager.isPremium()) {
                        if (presetToHabitEntityUseCase.shouldShow()) categoitiesTagPres.i("Habits Bottom") else {

                            // The stored time is epoch millis read in the system zone. A missing
                            // value defaults to now, so the 48-hour check cannot pass. Example:
                            // completion at 10:00 on day 0 makes it eligible after 10:00 on day 2.
                            if (LocalDateTime.now() > LocalDateTime.ofInstant(
                                    Instant.ofEpochMilli(getEmptyPreset.sharedPreferences().getLong(
                                                "onboarding_start_completed_time",
                                                System.currentTimeMillis()
                                            )),
                                    ZoneId.systemDefault()
                                )
                                    .plusDays(2L)
                            ) categoitiesTagPres.i("Bottom 48 hours")
                        }
                    }
                }
                return
            }
            is RecordItem -> {
                // Record taps keep the base behaviour.
                super.clickItem(cell, i)
                return
            }
            is ChallengesCoachmarkItem  -> {
                coachmarkFeatured.i(newEvent())
            }
        }
    }

    override fun observeItems(): Flow<List<RecordItem>> {
        var items: Flow<List<RecordItem>> = itemsFlow()
        // "today" is fixed when observeItems is called, so the challenge query keeps that date for
        // the life of the flow.
        val today = LocalDate.now()
        // Active challenge updates are throttled to 150 ms.
        val challenges = throttle(getAchievementUseCase.challengeDao.observeActive(today), 150L)
        val preferences: SharedPreferences = getEmptyPreset.sharedPreferences()
        // Until the flag is stored, onboarding counts as not completed.
        val onboardingCompleted = PreferenceLiveData(preferences, "onboarding_start_completed", false).asFlow()
        val challengeItems = distinct(
            ChallengeItemsFlow(combine(challenges, onboardingCompleted, ChallengesOnboardingCombine(this, null)))
        )
        // Challenges are only merged into the page showing today
        if (date == LocalDate.now()) {
            // Per kotlinx combine, today's page emits only after both the records and the
            // challenge items have emitted at least once.
            items = combine(items, challengeItems, TodayItemsCombine(3, null))
        }
        val premium = preferencesManager.premiumLiveData().asFlow()
        // Premium state is combined last, so every list is re-emitted when premium status changes.
        return combine(items, premium, PremiumItemsCombine(this, null))


    }
}
