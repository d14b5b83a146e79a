/*
 * Predicate chosen by kind. Kind 0 tells whether a challenge status view is done; any other kind
 * tells whether two habit versions differ in finite-goal flag, finite goal or finite goal type.
 */
package app.habit.schedule

import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.view.ChallengeStatusView

class ChangeCheckFunction(val kind:Int) : Function1<Any, Boolean> {
    override fun invoke(p1:Any): Boolean {
        return when(kind) {
            0 -> { p1 as ChallengeStatusView
                p1.isDone()
            }
            else -> { p1 as Pair<HabitVersionEntity, HabitVersionEntity>
                p1.first.withFiniteGoal != p1.second.withFiniteGoal || p1.first.finiteGoal != p1.second.finiteGoal || p1.first.finiteType != p1.second.finiteType
            }
        }
    }
}
