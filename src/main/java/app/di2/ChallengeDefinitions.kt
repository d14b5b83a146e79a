/*
 * Builds one dependency per call, picked by the fixed variant: invoke casts its first argument to
 * a Koin Scope and resolves the constructor inputs from it. Variants 0, 1, 3, 6 and 7 each build
 * one object from a single scope lookup. Variant 8 builds a SessionLimitStore with no lookups.
 * Variant 5 also reads a ParametersHolder from the second argument. Any other variant throws
 * IllegalStateException.
 */
package app.di2

import android.content.Context
import app.database.migrations.Migration10To11
import app.entity.factory.DefaultHabits
import app.habits.dates.DateLabelFormatter
import androidx.room.migration.Migration
import app.sharing.ShareImageSaver
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.util.proposal.limits.SessionLimitStore
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import android.app.Application
import app.challenge2.SubsHookBase
import app.viewmodel.ChallengeViewModel
import com.brivirel.productive.ui.screens.challenge.ChallengePayload
import org.koin.core.parameter.ParametersHolder

/** Definition bodies and coroutine-context folds, chosen by [variant]. */
class ChallengeDefinitions(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * The Scope cast happens inside each branch, so variant 8 accepts any first argument, even
     * null. Every other supported variant fails the cast if first is not a Scope.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Kinds 2, 4, 9 and the fold stand in ChallengeDefinitionsOtherParts; an unknown kind throws.
        when (variant) {
            0 -> {
                val scope = first as Scope
                return scope.get<DefaultDatabase>().presetDao()
            }
            1 -> {
                val scope = first as Scope
                // Only a Migration bound under this exact string qualifier matches, and an
                // unqualified Migration binding is ignored. Koin throws if no qualified definition
                // exists.
                val migration = scope.get<Migration>(StringQualifier("bundled_migration_10_11"))
                return Migration10To11(migration)
            }
            3 -> {
                val scope = first as Scope
                val context = scope.get<Context>()
                return ShareImageSaver(context)
            }
            6 -> {
                val scope = first as Scope
                val context = scope.get<Context>()
                return DefaultHabits(context)
            }
            7 -> {
                val scope = first as Scope
                val context = scope.get<Context>()
                return DateLabelFormatter(context)
            }
            8 -> {
                return SessionLimitStore()
            }
            5 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The payload comes from the caller's parameters, not from the scope, and is read
                // positionally as the first one; the rest is typed by ChallengeViewModel's
                // constructor. The subs hook is resolved by qualifier.
                val payload = params.component1<ChallengePayload>()
                // The arguments follow constructor order: the application, eight lookups whose
                // types Kotlin infers from the matching parameters, the qualified hook, then the
                // payload. Each inferred type needs its own binding in the scope, or Koin throws
                // when the view model is created.
                return ChallengeViewModel(
                    scope.get<Application>(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get<SubsHookBase>(StringQualifier("challenge_subs_hook")),
                    payload
                )
            }
            else -> throw IllegalStateException("ChallengeDefinitions: unknown kind $variant")
        }
    }
}
