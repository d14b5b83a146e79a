package app.functions

import app.paywall2.PaywallActivity
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.reminders.habit.HabitActionReceiver
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import functional.None
import jsontree.JsonElement
import app.serialization.JsonKeyWriter
import app.flow.ParserUtils

class HabitActionMapper(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p1 as String
                HabitActionReceiver.DEFAULT_ID
                // Only these two exact action strings map to a status. Any other action yields
                // None instead of failing.
                return if (it == "com.brivirel.productive.action.ACTION_DONE_HABIT") {
                    ParserUtils.optionalOf(Status.DONE)
                } else if (it == "com.brivirel.productive.action.ACTION_SKIP_HABIT") {
                    ParserUtils.optionalOf(Status.SKIPPED)
                } else {
                    None
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = p1 as Map.Entry<String, JsonElement>
                // Branch 1 renders one object member: the key goes through appendQuoted, then ':'
                // and the value's toString, with no spaces.
                val key = entry.key
                val value = entry.value
                val builder = StringBuilder()
                JsonKeyWriter.appendQuoted(key, builder)
                return builder.append(':').append(value).toString()
            }
            2 -> {
                // p1 must be a boxed Int. Null or another type fails the cast.
                return ChallengeFragment.mapInteger(p1 as Int)
            }
            3 -> {
                val it = p1 as HabitEntity
                return it.presetId
            }
            4 -> {
                val it = p1 as HabitRecordEntity
                return isActioned(it.status)
            }
            else -> {
                // True only for exactly 202. Every other code yields false.
                val it = p1 as Int
                PaywallActivity.NO_FLAGS
                return it == 202
            }
        }
    }
}
