package app.habit.schedule

import android.content.Context
import android.content.SharedPreferences
import arrow.core.Tuple2
import arrow.core.Tuple3
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import app.background.UpdateDetector
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import java.util.Locale
import java.util.SortedSet

// Several small function bodies, selected by [kind].
class MultiCaseFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind above 4 takes the debug-event branch; an input of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Copies the third tuple element's versions onto the habit and returns that same, now
        // mutated, habit.
        0 -> (input as Tuple2<CompositeHabit, Tuple3<*, *, List<HabitVersionEntity>>>).run {
            this.a.versions = this.b.c
            this.a
        }
        1 -> f2.f_2.a()
        // Lowercases the country code using the input locale's own casing rules.
        2 -> {
            (input as Locale).country.lowercase(input)
        }
        3 -> {
            (input as HabitVersionEntity).repeat == Repeat.DAILY
        }
        4 -> {
            (input as Module).run {
                factory<SharedPreferences>(named("update_prefs")) {
                    androidContext().getSharedPreferences("update_prefs", Context.MODE_PRIVATE)
                }
                factory<SortedSet<String>> {
                    sortedSetOf()
                }
                factory {
                    UpdateDetector(get(named("update_prefs")), get())
                }
            }
            Unit
        }
        else -> "\t" + (input as CompleteDebugEvent)
    }
}
