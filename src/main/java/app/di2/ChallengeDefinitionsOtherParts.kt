package app.di2

import android.app.Application
import android.content.Context
import app.ui.model.AnalyticsTracker
import app.config.strings.PreferenceStore
import app.data.repository.CategoryRepository
import app.data.repository.ChallengeRepository
import app.data.repository.HabitRepository
import app.database.migrations.Migration10To11
import app.entity.factory.DefaultHabits
import app.events.EventLogger
import app.habits.dates.DateLabelFormatter
import app.migration.BundledMigration
import app.premium.PremiumChecker
import app.premium.PremiumSource
import app.review.ReviewPrompter
import app.settings.HabitSettingsSource
import app.sharing.ShareImageSaver
import app.storage.KeyValueStorage
import app.subscription.SubscriptionManager
import app.subshook.ChallengeSubsHook
import app.usecase.HabitsInteractor
import app.viewmodel.ChallengeViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import com.brivirel.productive.util.proposal.limits.SessionLimitStore
import kh.F0_2
import kh.w_2
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import ph.A_2

/** Definition bodies and coroutine-context folds, chosen by [variant]. */
/**
 * Split from ChallengeDefinitions: kinds 2 (SubscriptionManager) and 4 (HabitSettingsSource), declared nowhere; 9 and the last (kotlinx.coroutines thread-context folds, a library internal under obfuscated names).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class ChallengeDefinitionsOtherParts(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * Each branch casts the untyped arguments to what its variant expects, so a variant paired
     * with the wrong arguments fails with ClassCastException at the cast, not when the definition
     * is registered.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every variant outside 0..9, including negative ones, falls to the final fold branch.
        when (variant) {
            2 -> {
                val scope = first as Scope
                val storage = scope.get<KeyValueStorage>()
                val premiumSource = scope.get<PremiumSource>()
                return SubscriptionManager(storage, premiumSource)
            }
            4 -> {
                val scope = first as Scope
                val preferenceStore = scope.get<PreferenceStore>()
                return HabitSettingsSource(preferenceStore)
            }
            9 -> {
                // Whether the context holds any copyable element.
                val hasCopyable = first as Boolean
                val element = second as CoroutineContext.Element
                // Once the accumulator is true it stays true, so the result is true if any element
                // is a w_2; a fold started from false yields false for a context with none.
                return hasCopyable || element is w_2
            }
            else -> {
                // Records the element and the value it installs on the current thread.
                val state = first as A_2
                val element = second as CoroutineContext.Element
                // Elements that are not F0_2 leave state unchanged, and the same state object is
                // returned either way so the fold passes it on.
                if (element is F0_2) {
                    // t0 runs before slot d is claimed, so if it throws, b, c and d are left
                    // unchanged.
                    val value = element.t0(state.a)
                    val index = state.d
                    // Value and element share slot d, keeping b and c aligned; with d = 2 they
                    // land in b[2] and c[2] and d becomes 3. Both arrays need room for every F0_2
                    // element, or this write throws ArrayIndexOutOfBoundsException.
                    state.b[index] = value
                    state.d = index + 1
                    state.c[index] = element
                }
                return state
            }
        }
    }
}
