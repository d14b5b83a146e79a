package app.functions

import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import jsontree.JsonElement
import app.serialization.JsonKeyWriter

/**
 * Split from HabitActionMapper: kinds 1 (a JSON object member's text, kotlinx.serialization's own JsonObject
 * lambda), 2 (ChallengeFragment.mapInteger, declared nowhere) and 4 (isActioned of a status, another version),
 * lines kept as they were. Left out of the build.
 */
class HabitActionMapperOtherParts(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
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
            4 -> {
                val it = p1 as HabitRecordEntity
                return isActioned(it.status)
            }
            else -> throw IllegalStateException("HabitActionMapperOtherParts: no branch $caseIndex")
        }
    }
}
