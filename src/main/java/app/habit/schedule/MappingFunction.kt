/*
 * Maps a value by kind. Kind 0 gives a challenge's preset id and kind 1 a proposal's name. Kind 2
 * tells whether two habit versions differ in goal flag, goal or unit, and kind 3 runs the Done
 * keyboard action and returns Unit. Any other kind ignores the entry and returns createDefault().
 */
package app.habit.schedule

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import app.factory.createDefault
import app.model.Entry
import app.util.change.ChangePair
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.util.proposal.proposals.Proposal

class MappingFunction(val kind:Int) : Function1<Any, Any?> {
    override fun invoke(p1:Any): Any? {
        return when(kind) {
            0 -> { p1 as ChallengeEntity
                p1.presetId
            }
            1 -> { p1 as Proposal
                p1.getName()
            }
            2 -> { p1 as ChangePair<HabitVersionEntity>
                p1.first.withGoal != p1.second.withGoal || p1.first.goal != p1.second.goal || p1.first.unitOfMeasurement != p1.second.unitOfMeasurement
            }
            3 -> { p1 as KeyboardActionScope
                p1.defaultKeyboardAction(ImeAction.Done)
                Unit
            }
            else -> { p1 as Entry
                createDefault()
            }
        }
    }
}
