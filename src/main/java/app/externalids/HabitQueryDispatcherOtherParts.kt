package app.externalids

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.productive.concierge.StoredExternalId
import app.productive.concierge.StoredExternalIds
import app.db.schema.TypeConverters
import app.flow.FlowUtils
import app.items.ItemState
import app.menu.ToggleMenuCoroutine
import app.evdaro.DebugMenuItem
import app.viewmodel.RecordsBaseViewModel
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.brimedex.ui.mainscreen.BrimeDexCustomFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Bundles several unrelated actions; arity picks the one that runs on the given receiver.
/**
 * Split from HabitQueryDispatcher: the branches of this R8-merged lambda group that belong to other parts,
 * lines kept as they were. Left out of the build until those parts come in.
 */
class HabitQueryDispatcherOtherParts(val receiver: Any?, val arity: Int) : (Any?) -> Any? {
    /**
     * Each branch casts receiver and param to the types its arity expects. A call with the wrong
     * arity or types throws ClassCastException.
     */
    override fun invoke(param: Any?): Any? {
        return when (arity) {
            0 -> {
                // Arity 0 copies the AAID's value and expiration timestamp into a new
                // StoredExternalId and sets it as the builder's aaid. No scope is stored.
                val storedIds = param as StoredExternalIds.Builder
                val storedId = StoredExternalId.newBuilder()
                val aaid = receiver as Id.Predefined.External.AAID
                val value = aaid.value
                // Each setter on a builder is preceded by u() on that same builder, so keep that
                // pairing when adding fields.
                storedId.u()
                StoredExternalId.setValue(storedId.b as StoredExternalId, value)
                val expirationTimestamp = aaid.expirationTimestamp
                storedId.u()
                StoredExternalId.setExpirationTimestamp(storedId.b as StoredExternalId, expirationTimestamp)
                val built = storedId.s() as StoredExternalId
                storedIds.u()
                StoredExternalIds.setAaid(storedIds.b as StoredExternalIds, built)
                Unit
            }
            2 -> {
                val enabled = param as Boolean
                // Runs in GlobalScope, so the toggle is not tied to any screen's lifecycle, and
                // this call returns before the toggle finishes.
                GlobalScope.launch(
                    block = ToggleMenuCoroutine(
                        null,
                        receiver as ItemState,
                        enabled
                    )
                )
                Unit
            }
            // This is a when expression over an enum, so it must stay exhaustive. Any new Action
            // constant needs its own branch here.
            3 -> when (param as DebugMenuItem.DebugMenuInfo.Action) {
                // requireActivity throws if the fragment is not attached.
                DebugMenuItem.DebugMenuInfo.Action.CLOSE_SECRET_MENU -> {
                    (receiver as BrimeDexCustomFragment).requireActivity().finish()
                    Unit
                }
            }
            4 -> ChallengeFragment.updateItemById(receiver as ChallengeFragment, param as String)
            5 -> HabitsLockFragment.onSearchQueryChanged(receiver as HabitsLockFragment, param as CharSequence)
            6 -> HabitEditorFragment.observeHabitSave(
                receiver as HabitEditorFragment,
                param as Pair<Nothing, Nothing>
            )
            7 -> HabitPeriodFragment.onPeriodTextChanged(
                receiver as HabitPeriodFragment,
                param as String
            )
            8 -> RecordsBaseFragment.onHabitDetailsRequested(
                receiver as RecordsBaseFragment,
                param as Pair<Nothing, Nothing>
            )
            else -> {
                // Every arity outside 0 to 8 falls through to this record lookup, including
                // negative values.
                val recordId = param as ValidId
                val statsCounter = (receiver as RecordsBaseViewModel).statsCounter
                FlowUtils.wrap(statsCounter.recordDao.getRecord(recordId))
            }
        }
    }
}
