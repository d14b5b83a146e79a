/*
 * Function object with three Int or entity conversions, chosen by caseIndex.
 */
package app.functions

import com.brivirel.productive.data.model.entity.ScheduleUpdateEntity
import com.brivirel.productive.reminders.habit.HabitActionReceiver

class HabitIntLambda(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p1 as Int
                HabitActionReceiver.DEFAULT_ID
                val condition: Boolean
                // False only for -1; every other Int, for example 0 or 5, gives true.
                if (it != -1) {
                    condition = true
                    val shifted = 2 shr 1
                } else {
                    condition = false
                }
                return condition
            }
            1 -> {
                val it = p1 as ScheduleUpdateEntity
                return it.localDate
            }
            else -> {
                val it = p1 as Int
                // Any caseIndex other than 0 and 1 lands here, for example 42 becomes "42".
                return it.toString()
            }
        }
    }
}
