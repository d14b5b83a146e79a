package app.data.query

import app.db.schema.TypeConverters
import app.habit.schedule.RecordStatusResolver
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengePresetEntity
import com.brivirel.productive.data.model.view.HabitRecordView

// Single callback class whose behaviour is selected by [kind].
/**
 * Split from EntityFunction: the branches (2, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class EntityFunctionOtherParts(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val arg: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each kind casts p1, owner and arg to its own types, so a mismatched combination fails here
     * with a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val value = p1 as Int
            // The same value is passed as both arguments.
            val translationGroup = (owner as W0.b_2).b(value, value, "url")
            val entries = Bf.B_2.V(translationGroup)
            // The callback in arg runs only for a non-null entry whose a equals "privacy-policy".
            // Otherwise nothing happens.
            if (entries != null && entries.a == "privacy-policy") {
                (arg as Function0<*>).invoke()
            }
            Unit

        }

        else -> {
            val habitRecord = p1 as HabitRecordView
            // Every kind above 2 lands here, with arg as the Status passed to the resolver.
            RecordStatusResolver.resolveStatus(habitRecord.unitsProgress, habitRecord.status, arg as Status, habitRecord.withUnitsGoal, habitRecord.unitsGoal)

        }
    }
}
