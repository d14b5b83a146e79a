/*
 * Packs a target and a kind code into a one-argument function that decides on each call how to
 * combine them. It can format a map entry, set an id on a builder, close an activity with a
 * result, forward to fragment or view model handlers, resolve a status title, or indent a line.
 * Each branch casts target and p1 to the types its kind expects, so the pair must be built with
 * matching types. Branches that only act return Unit, others return the handler's or formatter's
 * value, and any kind outside 0–9 falls to the view model branch.
 */
package app.support

import android.app.Activity
import app.productive.concierge.ConciergeIds
import app.proposal.ResourceProvider
import app.resources2.getStringRes
import app.viewmodel.ChallengesViewModel
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeStatusView
import com.brivirel.productive.legal.PrivacySettingsActivity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.challengeInvite.ChallengeInviteEvent
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDate

@Suppress("UNCHECKED_CAST")
class LambdaAdapter(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Formats one map entry as key=value. A key or value that is the map itself, by
            // identity, prints as the placeholder, so a map that contains itself cannot recurse.
            val entry = p1 as Map.Entry<*, *>
            val map = target as ReadOnlyMap<*, *>
            val key = entry.key
            val value = entry.value
            StringBuilder()
                .append(if (key === map) "(this Map)" else key.toString())
                .append('=')
                .append(if (value !== map) value.toString() else "(this Map)")
                .toString()
        }
        1 -> {
            val builder = p1 as ConciergeIds.Builder
            // The value is copied out of the predefined id into the builder. The branch returns
            // Unit because the builder call matters only for its effect.
            builder.setNonBackupPersistentId((target as Id.Predefined.Internal.NonBackupPersistentId).value)
            Unit
        }
        2 -> {
            // True maps to RESULT_OK and false to RESULT_CANCELED. The result is set before finish
            // so it travels with the closing activity.
            val resultCode = if (p1 as Boolean) Activity.RESULT_OK else Activity.RESULT_CANCELED
            val activity = target as PrivacySettingsActivity
            activity.setResult(resultCode)
            activity.finish()
            Unit
        }
        // Kinds 3 to 7 call handlers through the fragment class name, pass the fragment as the
        // first argument, and return whatever the handler returns.
        3 -> ChallengeFragment.onInviteClick(target as ChallengeFragment, p1 as ChallengeInviteEvent)
        4 -> HabitCustomizationFragment.onNavigateToHabitCategory(
            target as HabitCustomizationFragment,
            p1 as Pair<NonEmptyString, DrawableResId?>
        )
        5 -> HabitOneTimeDateFragment.openConfirmDialog(
            target as HabitOneTimeDateFragment,
            p1 as LocalDate
        )
        6 -> HabitTimeOfDayFragment.onTimesOfDayListChanged(target as HabitTimeOfDayFragment, p1 as List<TimeOfDay>)
        7 -> RecordsFragment.logSubscription(target as RecordsFragment, p1 as String)
        // The status title is resolved against the provider's context.
        8 -> getStringRes((target as ResourceProvider).context, (p1 as ChallengeStatusView).title)
        9 -> {
            // Prefixes a line with the indent; blank lines are padded to at least the indent
            var line = p1 as String
            val indent = target as String
            // With an indent of four spaces, "a" becomes "    a" and an empty line becomes the
            // indent. A six-space blank line stays unchanged because it is already longer than the
            // indent.
            if (line.isBlank()) {
                if (line.length < indent.length) {
                    line = indent
                }
            } else {
                line = indent + line
            }
            line
        }
        else -> {
            // Every unmatched kind lands here. runBlocking holds the calling thread until
            // saveChallengeSelection finishes, then returns its result.
            val id = p1 as ValidId
            val viewModel = target as ChallengesViewModel
            runBlocking { viewModel.saveChallengeSelection(id) }
        }
    }
}
