package app.externalids

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.productive.concierge.StoredExternalId
import app.productive.concierge.StoredExternalIds
import app.db.schema.TypeConverters
import app.items.ItemState
import app.menu.ShowMenuCoroutine
import app.records.ChallengePromiseState
import app.reminders2.HabitReminderPresenter
import app.resources2.getResourceId
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingStartFragment
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import com.brivirel.productive.ui.screens.settings.RemoveAccountFragment
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Bundles several unrelated actions; arity picks the one that runs on the given receiver.
/**
 * Split from MixedActionDispatcher: the branches of this R8-merged lambda group that belong to other parts,
 * lines kept as they were. Left out of the build until those parts come in.
 */
class MixedActionDispatcherOtherParts(val receiver: Any?, val arity: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (arity) {
            // Arity 0 copies value, expiration timestamp and scope into a new StoredExternalId and
            // sets it as the builder's appSetId.
            0 -> {
                val storedIds = param as StoredExternalIds.Builder
                val storedId = StoredExternalId.newBuilder()
                val appSetId = receiver as Id.Predefined.External.AppSetId
                val value = appSetId.value
                // Each setter on a builder is preceded by u() on that same builder, so keep that
                // pairing when adding fields.
                storedId.u()
                StoredExternalId.setValue(storedId.b as StoredExternalId, value)
                val expirationTimestamp = appSetId.expirationTimestamp
                storedId.u()
                StoredExternalId.setExpirationTimestamp(storedId.b as StoredExternalId, expirationTimestamp)
                val scope = appSetId.scope
                storedId.u()
                StoredExternalId.setScope(storedId.b as StoredExternalId, scope)
                val built = storedId.s() as StoredExternalId
                storedIds.u()
                StoredExternalIds.setAppSetId(storedIds.b as StoredExternalIds, built)
                Unit
            }
            2 -> {
                val enabled = param as Boolean
                // Runs in GlobalScope, so this returns before the menu action completes and the
                // action is not cancelled with the screen.
                GlobalScope.launch(
                    block = ShowMenuCoroutine(null, receiver as ItemState, enabled)
                )
                Unit
            }
            4 -> ChallengeFragment.onSuggestionClick(
                receiver as ChallengeFragment,
                param as Suggestion
            )
            5 -> HabitsLockFragment.onHabitsLoaded(
                receiver as HabitsLockFragment,
                param as List<Nothing>
            )
            6 -> HabitPeriodFragment.onPeriodSelected(
                receiver as HabitPeriodFragment,
                param as Int
            )
            7 -> OnboardingStartFragment.observeLogin(
                receiver as OnboardingStartFragment,
                param as Boolean
            )
            8 -> RecordsBaseFragment.onSkipRequested(
                receiver as RecordsBaseFragment,
                param as ChallengePromiseState
            )
            9 -> RemoveAccountFragment.handleResult(
                receiver as RemoveAccountFragment,
                param as Int
            )
        }
    }
}
