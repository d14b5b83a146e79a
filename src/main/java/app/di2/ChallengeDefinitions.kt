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

/** Definition bodies and coroutine-context folds, chosen by [variant]. */
class ChallengeDefinitions(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * Each branch casts the untyped arguments to what its variant expects, so a variant paired
     * with the wrong arguments fails with ClassCastException at the cast, not when the definition
     * is registered.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Kinds 2, 4, 5, 9 and the fold stand in ChallengeDefinitionsOtherParts; an unknown kind throws.
        when (variant) {
            0 -> {
                val scope = first as Scope
                return scope.get<DefaultDatabase>().presetDao()
            }
            1 -> {
                val scope = first as Scope
                // The qualifier must match the name the BundledMigration was registered under, or
                // resolution fails.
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
                // Takes nothing from the scope and ignores both arguments.
                return SessionLimitStore()
            }
            else -> throw IllegalStateException("ChallengeDefinitions: unknown kind $variant")
        }
    }
}
