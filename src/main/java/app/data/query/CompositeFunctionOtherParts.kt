package app.data.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.habit.ChangeResult
import app.data.habit.HabitGoalPair
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import pico.init.InitConfig

// `kind` selects which of the shared function bodies runs.
/**
 * Split from CompositeFunction: the branches (1, 2) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class CompositeFunctionOtherParts(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> return run {
                var p1 = p1 as HabitGoalPair
                val localHabit = p1.habit as CompositeHabit
                val result = p1.change as ChangeResult
                // This mutates the given habit in place and returns the same object, not a copy.
                localHabit.versions = result.versions
                localHabit
            }
            2 -> return run {
                var p1 = p1 as InitConfig.Builder
                // Sets processingEnabled to false on the builder and returns Unit.
                p1.processingEnabled = false
                Unit
            }
        }
        return null
    }
}
