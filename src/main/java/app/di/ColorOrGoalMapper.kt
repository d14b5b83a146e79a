package app.di

import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.entity.HabitVersionEntity

/** Runs one of several small mapping functions, selected by [kind]. */
class ColorOrGoalMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds other than 0 to 2 fall through to the same withGoal read as kind 1.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // The cast is to Int?, so a null colour stays null.
            0 -> (value as Int?)?.let { colorInt -> Color(colorInt) }
            1 -> (value as HabitVersionEntity).let { habitEntity -> habitEntity.withGoal }

            // Any nonzero finiteGoal counts, negative values included.
            2 -> (value as HabitVersionEntity).let { habitEntity -> habitEntity.finiteGoal != 0L }

            else -> (value as HabitVersionEntity).let { habitEntity -> habitEntity.withGoal }
        }
}
