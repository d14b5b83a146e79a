package app.data.query

import android.view.View
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.ui.screens.challenges.ChallengesFragment
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.reminders.ReminderItem
import com.brivirel.productive.ui.screens.time_picker.HabitsReminderTimeModel
import com.brivirel.productive.util.proposal.proposals.Proposal
import app.util.ReminderEvent
import app.util.ReminderNotifier

/**
 * Split from MultiFunction: the branches (1, 2, 4) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class MultiFunctionOtherParts(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (type) {
        1 -> ChallengesFragment.mapProposal(p as Proposal)
        2 -> HabitFiniteGoalFragment.mapView(p as View)
        4 -> {
            ReminderNotifier.handle(p as ReminderEvent)
            Unit
        }
        else -> throw IllegalArgumentException("Unknown type: $type")
    }
}
