/*
 * Runs one of several single-argument callbacks, casting the captured receiver and the argument to
 * the types its case expects, then casting the result to R.
 */
package app.web

import app.experiments.LocalExperiment
import app.flow.ParserUtils
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment
import com.brivirel.productive.ui.screens.records.ViewHolderAtPosition
import com.dormevan.webui.WebUIView
import app.suggestion.RateHabitProposal

// One function object shared by several callbacks; `id` picks the one to run.
class SwitchFunction<out R>(val it: Any, val id: Int) : Function1<Any?, R> {
    /**
     * A receiver or argument whose type doesn't match its id throws ClassCastException.
     */
    override fun invoke(p1: Any?): R = when (id) {
        0 -> {
            (it as WebUIView).currentUrl = p1 as String
            // Yields Unit so this case still has a value for the shared result cast.
            Unit
        }

        1 -> HabitDetailsFragment.handlePair(
            it as HabitDetailsFragment,
            p1 as Pair<*, *>
        )

        2 -> ResourcePickerFragment.handlePair(
            it as ResourcePickerFragment,
            p1 as Pair<*, *>
        )

        3 -> ParserUtils.wrap((it as RecyclerView).layoutManager).find(ViewHolderAtPosition(p1 as Int))

        4 -> (it as RateHabitProposal).source.resolve(p1 as ValidId)

        else -> {
            // Any id outside 0 to 4 ends up here: it matches experiments whose name starts with
            // the prefix, ignoring case, and an empty prefix matches all; for example, prefix
            // "dark" matches "DarkMode".
            val experiment = (p1 as Pair<*, *>).first as LocalExperiment
            val prefix = it as String
            prefix.isEmpty() || experiment.name.startsWith(prefix, true)
        }
    } as R
}
