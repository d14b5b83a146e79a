package app.viewmodel

import analytics.AnalyticsTracker
import android.app.Application
import base.BaseViewModel
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import habits.HabitsArgs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import navigation.Navigator
import org.threeten.bp.LocalDate
import preferences.PreferencesRepository
import app.proposal.ProposalsController
import app.data.challenge.HabitStatsCounter
import app.session.SessionTracker
import app.habit.schedule.DailyStatsCounter
import time.toLocalDateTime

class MainViewModel(
    application: Application,
    val settings: HabitsArgs,
    val habitRecords: HabitStatsCounter,
    val proposalRepository: DailyStatsCounter,
    val analytics: AnalyticsTracker,
    val preferences: Navigator,
    val notifier: PreferencesRepository,
    val analyticsTracker: ProposalsController,
    val sessionStore: SessionTracker
) : BaseViewModel(application) {
    data class StreakModel(
        val count: Int,
        val backgroundResId: Int,
        val descriptionVisible: Boolean,
        val textSize: Float
    )

    init {
        launch {
            // today is captured once, so every later emission is counted against the date the view
            // model was created on.
            val today = LocalDate.now()
            // Counts are mapped per emitted list and only positive counts trigger the proposal
            habitRecords.dao.observe(today.toLocalDateTime()).collect(
                ListIndexCollector(
                    PositiveCountCollector(FlowCollector<Int> {
                        // Runs on each positive count the flow produces, so repeated emissions can
                        // trigger the proposal repeatedly.
                        analyticsTracker.trigger("Broken Streak", listOf(ProposalLimit.Overall), false)
                    }),
                    this@MainViewModel,
                    today
                )
            )
        }
    }
}
