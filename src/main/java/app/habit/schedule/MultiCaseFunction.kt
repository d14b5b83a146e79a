package app.habit.schedule

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import app.background.UpdateDetector
import app.background.BackgroundTask
import app.di2.FactoryDefinitions4
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import java.util.Locale
import java.util.SortedSet

// Several small function bodies, selected by [kind].
class MultiCaseFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * An input of the wrong type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Kinds 0, 1 and above 4 stand in MultiCaseFunctionOtherParts until their classes compile.
        0, 1 -> throw IllegalStateException("MultiCaseFunction: kind $kind is left out")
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
                // The detector's tasks: the what's-new pages and the challenge promo (FactoryDefinitions4's
                // last kind), which the detector's proposal reads.
                factory<SortedSet<BackgroundTask<*>?>> {
                    @Suppress("UNCHECKED_CAST")
                    (FactoryDefinitions4(5).invoke(this, it) as SortedSet<BackgroundTask<*>?>)
                }
                factory {
                    UpdateDetector(androidContext(), get(named("update_prefs")), get())
                }
            }
            Unit
        }
        else -> throw IllegalStateException("MultiCaseFunction: kind $kind is left out")
    }
}
