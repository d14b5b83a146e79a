package app.habit.schedule

// Left out (on compile-excludes.txt): the kinds of MultiCaseFunction whose classes are still out:
// kind 0 (arrow's Tuple2/Tuple3, gone from the arrow version the build uses), kind 1 (f2.f_2, an
// obfuscated name declared nowhere) and the debug-event fallback (CompleteDebugEvent, declared
// nowhere). The lines are kept exactly.

import arrow.core.Tuple2
import arrow.core.Tuple3
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

class MultiCaseFunctionOtherParts(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        // Copies the third tuple element's versions onto the habit and returns that same, now
        // mutated, habit.
        0 -> (input as Tuple2<CompositeHabit, Tuple3<*, *, List<HabitVersionEntity>>>).run {
            this.a.versions = this.b.c
            this.a
        }
        1 -> f2.f_2.a()
        5 -> "\t" + (input as CompleteDebugEvent)
        else -> throw IllegalStateException("MultiCaseFunctionOtherParts: no kind $kind")
    }
}
