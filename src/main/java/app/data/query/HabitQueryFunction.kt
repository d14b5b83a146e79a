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
 * Dispatches on kind, and each branch casts v to its own expected type.
 */
class HabitQueryFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {
        2 -> (v as HabitVersionEntity).let {
            it.finiteType == FiniteGoalType.DATE
        }

        1 -> Color.wrapColorAlt(v as Int)
        // Deletes the sort orders of all habits and returns null.
        0 -> {
            (v as SQLiteConnection).prepare("DELETE FROM sortOrders")
                .use {
                    it.step()
                }
            null
        }

        // True when the mask contains the ANY_TIME bit.
        3 -> BitMaskUtils.includes(v as BitMask, TimeOfDay.ANY_TIME)

        else -> (v as ChallengeView).challengeId.toValidIdOrNone()
    }
}
