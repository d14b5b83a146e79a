/*
 * Chooses its work by ordinal: 0 ignores its string and returns Unit, 1 parses the string with
 * StringArrayResId.fromString, and any other ordinal returns the input cast to HabitGoalPair.
 */
package privacy.settings.ui

import app.habit.goal.HabitGoalPair
import com.brivirel.productive.data.model.StringArrayResId

class ResourceLambda(val ordinal: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        if (ordinal == 0) {
            val value = p1 as String
            return Unit
        }
        if (ordinal == 1) {
            val range = p1 as String
            return StringArrayResId.fromString(range)
        }
        return (p1 as HabitGoalPair)
    }
}
