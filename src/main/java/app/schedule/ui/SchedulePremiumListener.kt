/*
 * Reacts to the premium state: the isPremium LiveData becomes a flow, PremiumFlowFilter lets only
 * true through, and for each true value PremiumHabitUnlocker clears the pending-cancellation flag
 * and recalculates every locked habit. start suspends while the flow is collected, so the unlock
 * runs again on each true emission.
 */
package app.schedule.ui

import androidx.core.content.edit
import androidx.lifecycle.asFlow
import app.data.challenge.HabitFunctionMapper
import app.data.challenge.HabitStatusMapper
import app.habit.schedule.HabitStatsUpdater
import app.reminders.StatsFunction
import app.outcome.Outcomes
import app.result.None
import app.result.Some
import kotlinx.coroutines.flow.FlowCollector

class SchedulePremiumListener(private val listener: PremiumListenerHost) {

    suspend fun start() {
        listener.premiumState.isPremium()
            .asFlow()
            .collect(PremiumFlowFilter(PremiumHabitUnlocker(listener)))
    }

    private class PremiumHabitUnlocker(private val listener: PremiumListenerHost) : FlowCollector<Boolean> {

        /**
         * Only reached with true, since PremiumFlowFilter drops false, so the value is not
         * inspected.
         */
        override suspend fun emit(value: Boolean) {
            // Clear pending cancellations preference
            listener.subscriptionPreferences.preferences.edit { putBoolean("subs.pendingCanceled", false) }
            // Update locked habits
            val habitManager = listener.habitManager
            val habitRepository = habitManager.habitRepository
            // findAll returns every stored habit; each locked one is fetched again by id to get
            // its optional form for the combination below.
            habitRepository.habitDao.findAll()
                .filter { it.isLocked() }
                .forEach { habit ->
                    val habitOpt = habitRepository[habit.habit.id]
                    Outcomes.combine(
                        habitOpt,
                        Outcomes.combine(
                            habitOpt.map(HabitFunctionMapper()),
                            habitOpt.flatMap(HabitStatusMapper()),
                            HabitStatsUpdater(habitManager)
                        ),
                        StatsFunction()
                    ).let {
                        // A None result skips this habit; only a Some value is passed to
                        // recalculate.
                        when (it) {
                            is None -> Unit
                            is Some -> habitManager.recalculate(it.value)
                        }
                    }
                }
        }
    }
}
