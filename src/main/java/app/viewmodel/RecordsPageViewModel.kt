package app.viewmodel

import android.app.Application
import app.analytics2.CompositeHabitWriter
import app.data.challenge.HabitDataSource
import app.data.challenge.RecordHolder
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.ids.IdentifiedItem
import app.prefs3.SingleEventLiveData
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.session.SessionTracker
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.ui.screens.records.PremiumItem
import org.threeten.bp.LocalDate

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
     * Carries the promo source, either "Habits Bottom" or "Bottom 48 hours".
     */
    val categoryEvent = SingleEventLiveData<String>(false)

    val challengeClickEvent = SingleEventLiveData<Any>(false)

    override fun bindItem(item: IdentifiedItem<*>, position: Int) {
        when (item) {
            // Premium users get no promo row, so a tap on it always opens the paywall.
            is PremiumItem -> categoryEvent.postValue("Habits Bottom")
            // Record taps keep the base behaviour.
            else -> super.bindItem(item, position)
        }
    }
}
