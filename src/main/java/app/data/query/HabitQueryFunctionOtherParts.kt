package app.data.query

import androidx.sqlite.SQLiteConnection
import app.util.bitmask.BitMaskUtils
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.view.ChallengeView

/**
 * Split from HabitQueryFunction: the branches (1, 3) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class HabitQueryFunctionOtherParts(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {

        1 -> Color.wrapColorAlt(v as Int)
        // Deletes the sort orders of all habits and returns null.
        3 -> BitMaskUtils.includes(v as BitMask, TimeOfDay.ANY_TIME)
        else -> throw IllegalStateException("Unknown kind: $kind")

    }
}
