/*
 * Function object whose caseIndex picks the conversion: a habit action string to an optional
 * Status, a HabitEntity to its presetId, or an Int to a Boolean.
 */
package app.functions

import app.paywall2.PaywallActivity
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.reminders.habit.HabitActionReceiver
import arrow.core.None
import app.flow.ParserUtils

class HabitActionMapper(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p1 as String
                HabitActionReceiver.DEFAULT_ID
                // Only these two exact action strings map to a Status, DONE or SKIPPED; any other
                // string gives None.
                return if (it == "com.brivirel.productive.action.ACTION_DONE_HABIT") {
                    ParserUtils.optionalOf(Status.DONE)
                } else if (it == "com.brivirel.productive.action.ACTION_SKIP_HABIT") {
                    ParserUtils.optionalOf(Status.SKIPPED)
                } else {
                    None
                }
            }
            // Kinds 1, 2 and 4 are in HabitActionMapperOtherParts.kt.
            3 -> {
                val it = p1 as HabitEntity
                return it.presetId
            }
            else -> {
                // Every caseIndex other than 0 and 3 lands here and casts the argument to Int,
                // returning true only for 202.
                val it = p1 as Int
                PaywallActivity.NO_FLAGS
                return it == 202
            }
        }
    }
}
