// Left out (on compile-excludes.txt): the part of RecordsPageViewModel that merges the challenges coachmark into
// today's page. It waits for ChallengesCoachmarkItem, ChallengeItemsFlow and ChallengesOnboardingCombine, declared
// nowhere, and nothing in the tree says when the coachmark shows (its tap's event, challengeClickEvent, is observed by
// RecordsPageFragment with an empty block). RecordsPageViewModel.kt keeps the records list and the three events; its
// itemsFlow/bindItem hold the challenge cards (today's challenge statuses through ChallengesFlowMapper and
// RecordsChallengesFlow; not throttled), the promo row (RecordsPromoItem = records/PremiumItem, its tap moved back
// into bindItem) and the premium-state merge (PremiumItemsCombine = RecordsCombineCoroutine, over PreferenceStore's
// "billing.state"; PremiumManager = PreferenceStore, OnboardingPreferences and HabitsBannerUseCase = OnboardingStore).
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

    val coachmarkFeatured: PreferenceBooleanFlow<Event<Any>> =PreferenceBooleanFlow<Event<Any>>(false)

    override fun clickItem(cell: ListItem<*>, i: Int) {
        when (cell) {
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
        return items


    }
}
