/*
 * Main screen view model with two jobs. It exposes a streak model rebuilt for every session event,
 * and when it is created it watches the global daily stats from the start of today. Each stats
 * emission is reduced to a count by ListIndexCollector and filtered to positive counts by
 * PositiveCountCollector. Every count that passes marks the Broken Streak proposal as shown. The
 * collection runs in the view model's own coroutine scope.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.DailyStatsCounter
import app.paywall.PaywallLauncher
import app.picker.ActionDispatchFunction
import app.prefs3.BaseCoroutineViewModel
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.session.SessionTracker
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import events.sessionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class MainViewModel(
    application: Application,
    val onboardingStore: OnboardingStore,
    val habitRecords: HabitStatsCounter,
    val proposalRepository: DailyStatsCounter,
    val analytics: CompositeHabitWriter,
    val preferences: PaywallLauncher,
    val preferenceStore: PreferenceStore,
    val analyticsTracker: ProposalsController,
    val sessionStore: SessionTracker
) : BaseCoroutineViewModel(application) {
    /**
     * Display data for the streak: the count, a background resource id, whether the description is
     * visible, and the text size.
     */
    data class StreakModel(
        val count: Int,
        val backgroundResId: Int,
        val descriptionVisible: Boolean,
        val textSize: Float
    )

    /** The drawer header's streak, read again (ActionDispatchFunction kind 7) at each session state, against that day. */
    val streak: LiveData<StreakModel> = sessionEvents(sessionStore).asLiveData(coroutineContext)
        .switchMap { ActionDispatchFunction(this, 7).invoke(it) as LiveData<StreakModel> }

    init {
        launch {
            // today is read once, at creation. The stats query and every count stay tied to that
            // day even if collection carries on past midnight.
            val today = LocalDate.now()
            // Counts are mapped per emitted list and only positive counts trigger the proposal
            (habitRecords.statsDao.observeDailyGlobalStats(today.atStartOfDay()) as Flow<Any?>).collect(
                ListIndexCollector(
                    PositiveCountCollector(FlowCollector<Int> {
                        // The count value itself is ignored. Every positive emission marks the
                        // proposal as shown under the overall limit.
                        analyticsTracker.markAsShown("Broken Streak", listOf(ProposalLimit.Overall), false)
                    }),
                    this@MainViewModel,
                    today
                )
            )
        }
    }
}
