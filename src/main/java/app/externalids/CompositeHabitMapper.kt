/*
 * Backs four unrelated jobs: selector 0 is the update ClearAppSetIdAction passes to updateMessage,
 * which clears the app set id on a StoredExternalIds builder. Selector 1 turns a habit's versions
 * into a NonEmptyList result. Selector 2 filters map entries down to three tutorial keys and maps
 * them. Any other selector formats a RecordItem.
 */
package app.externalids

import app.oracle.OracleJsonMapper
import app.flow.ParserUtils
import app.productive.concierge.StoredExternalIds
import app.records.RecordFormatter
import app.tutorial.TutorialScreenMapper
import arrow.core.NonEmptyList
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.ui.screens.records.RecordItem

/**
 * Groups several single-argument lambdas; [selector] picks which one [invoke] runs.
 */
class CompositeHabitMapper(val selector: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Each branch casts value to the type it expects, so passing the wrong argument for a
        // selector throws ClassCastException instead of returning.
        when (selector) {
            0 -> {
                val builder = value as StoredExternalIds.Builder
                builder.clearAppSetId()
                // Returns Unit because this update only mutates the builder it is given.
                return Unit
            }
            1 -> {
                val habit = value as CompositeHabit
                return NonEmptyList.fromList(habit.versions)
            }
            2 -> {
                val entries = value as Set<*>
                // Keep only the tutorial screen entries
                val filtered = ArrayList<Any?>()
                for (item in entries) {
                    val entry = item as Map.Entry<*, *>
                    // Keys are compared with ==, so only entries whose key equals one of these
                    // exact strings are kept, in the set's iteration order.
                    if (entry.key == "Inside Tutorial After Splash" ||
                        entry.key == "Inside Tutorial After Time" ||
                        entry.key == "Inside Tutorial After Create"
                    ) {
                        filtered.add(item)
                    }
                }
                // The kept entries are mapped with TutorialScreenMapper(1), and
                // OracleJsonMapper(1) is chained onto that result with then.
                return ParserUtils.mapEntries(filtered, TutorialScreenMapper(1)).then(OracleJsonMapper(1))
            }
            else -> return RecordFormatter.format(value as RecordItem)
        }
    }
}
