/*
 * A single Function1 serves several screen callbacks, with kind choosing which target type and
 * value type a call expects. A mismatched target or value throws ClassCastException. Kinds 0, 2, 3
 * and 4 hand off to a static handler on the target's class. Kind 1 sets the main activity's drawer
 * lock, kind 5 turns a proposal into a success or a "limit reached" failure, and kind 6 calls a
 * string callback and returns Unit.
 */
package habit.navigation

import com.brivirel.productive.ui.screens.category.CategoryFragment
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.brivirel.productive.ui.screens.main.MainActivity
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import com.brivirel.productive.ui.screens.reminders.ReminderViewHolderAdapter
import com.brivirel.productive.ui.screens.statistics.StatisticsFragment
import com.brivirel.productive.util.proposal.proposals.Proposal
import extensions.ResultExtensions
import model.ChallengePromiseState
import model.ProposalResult
import proposal.ProposalsController
import app.viewmodel.RemindersPageViewModel
import app.viewmodel.StatsViewModel2

internal class HabitScreenCallbacks(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> HabitDetailsFragment.onChallengePromiseState(target as HabitDetailsFragment, value as ChallengePromiseState)
            1 -> {
                val unlocked = value as Boolean
                // 0 unlocks the drawer, 1 locks it closed
                val mode = if (unlocked) 0 else 1
                (target as MainActivity).getBinding4().drawerLayout.setDrawerLockMode(mode)
            }

            2 -> CategoryFragment.onEditorPayload(target as CategoryFragment, value as EditorPayload)
            3 -> HabitRemindersFragment.onFlagChanged(target as HabitRemindersFragment, value as Boolean)
            4 -> StatisticsFragment.onStatsModel(target as StatisticsFragment, value as StatsViewModel2.StatsModel)
            5 -> {
                val proposal = value as Proposal
                val store = (target as ProposalsController).limitStore
                val name = proposal.getName()
                val limits = proposal.getLimits()
                // The check uses the proposal's name and limits together, and the failure result
                // carries no proposal.
                if (store.isLimitReached(name, limits)) {
                    val result = ProposalResult.Companion
                    ResultExtensions.failure(result, "limit reached")
                } else {
                    ProposalResult.ProposalSuccess(proposal)
                }
            }

            6 -> {
                (target as (String) -> Unit).invoke(value as String)
                Unit
            }

            else -> (target as RemindersPageViewModel).onReminder(value as ReminderViewHolderAdapter)
        }
}
