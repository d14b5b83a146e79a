/*
 * Dispatches on kind. Kind 0 deletes every habits row, kind 1 unwraps a NonEmptyString, and kind 3
 * turns a version's repeat setting into a short label. Kind 2 registers the proposal and limit
 * definitions into the Koin module passed as v, and any other kind throws
 * IllegalArgumentException. The file-level opt-in lets the kind-2 branch call Koin members marked
 * as internal API, such as indexPrimaryType.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.query

import android.content.SharedPreferences
import androidx.sqlite.SQLiteConnection
import app.challengedefs.ChallengeDataMapper
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.ChallengeDefinitions
import app.di2.DetailsDefinitions
import app.di2.KoinDefinitions
import app.di2.FeatureDefinitions
import app.di2.ModuleRegistrar
import app.di2.ProposalsDefinitions
import app.proposal.ProposalsController
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import com.brivirel.productive.util.proposal.limits.HabitLimitStore
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import com.brivirel.productive.util.proposal.limits.RateReviewLimitStore
import java.util.SortedSet
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import privacy.settings.ui.FeatureModuleDefinitions
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import org.threeten.bp.LocalDate

class HabitSetupFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            (v as SQLiteConnection).prepare("DELETE FROM habits")
                .use {
                    // A DELETE returns no rows, so a single step executes it. The branch then
                    // returns null.
                    it.step()
                }
            null
        }

        2 -> {
            val module = v as Module
            // This qualifier is attached to the SharedPreferences definition, so resolving that
            // definition needs the same name.
            val Koin_Prefs = StringQualifier("suggestions-prefs")
            // Every definition below uses the root scope qualifier, so each can be resolved from
            // Koin's root scope without creating a scope.
            val rootScope = ScopeRegistry.rootScopeQualifier
            // Each createEager result is passed as the qualifier of the next BeanDefinition. These
            // calls form a chain and must stay in this order. The registrations over definition
            // kinds still left out (or types declared nowhere) stand in HabitSetupFunctionOtherParts;
            // the chain keeps each next name.
            val KOIN_PROPOSALS = ModuleRegistrar.createEager(
                BeanDefinition(
                    rootScope,
                    SharedPreferences::class,
                    Koin_Prefs,
                    FeatureModuleDefinitions(9),
                    Kind.Factory
                ), module, "KOIN_PROPOSALS"
            )
            // Kind.Factory makes Koin build a new instance on each resolution instead of keeping
            // one.
            val KOIN_OVERALL_LIMITS = ModuleRegistrar.createEager(
                BeanDefinition(
                    rootScope,
                    SortedSet::class,
                    KOIN_PROPOSALS,
                    FeatureDefinitions(7),
                    Kind.Factory
                ), module, "KOIN_OVERALL_LIMITS"
            )
            val KOIN_SESSION_LIMITS = ModuleRegistrar.createEager(
                BeanDefinition(
                    rootScope,
                    ProposalLimitTracker::class,
                    KOIN_OVERALL_LIMITS,
                    KoinDefinitions(8),
                    Kind.Factory
                ), module, "KOIN_SESSION_LIMITS"
            )
            // Several definitions in this chain declare ProposalLimitTracker as their type, so
            // only their qualifiers tell them apart when resolving.
            val KOIN_HABIT_LIMITS = ModuleRegistrar.createEager(
                BeanDefinition(
                    rootScope,
                    ProposalLimitTracker::class,
                    KOIN_SESSION_LIMITS,
                    ChallengeDefinitions(8),
                    Kind.Factory
                ), module, "KOIN_HABIT_LIMITS"
            )
            // The habit and rate-review trackers keep their entries in the overall limits store
            // (their kinds, HabitDefinitions 6 and ReminderDefinitions 6, build another version's
            // limit checker and updater).
            val KOIN_RATE_REVIEW_LIMITS = ModuleRegistrar.createEager(
                BeanDefinition(
                    rootScope,
                    ProposalLimitTracker::class,
                    KOIN_HABIT_LIMITS,
                    { HabitLimitStore(get<ProposalLimitTracker>(StringQualifier("KOIN_OVERALL_LIMITS"))) },
                    Kind.Factory
                ), module, "KOIN_RATE_REVIEW_LIMITS"
            )
            val KOIN_SHOW_LIMITS = ModuleRegistrar.createEager(
                BeanDefinition(
                    rootScope,
                    ProposalLimitTracker::class,
                    KOIN_RATE_REVIEW_LIMITS,
                    { RateReviewLimitStore(get<ProposalLimitTracker>(StringQualifier("KOIN_OVERALL_LIMITS"))) },
                    Kind.Factory
                ), module, "KOIN_SHOW_LIMITS"
            )
            // This tracker is indexed directly under KOIN_SHOW_LIMITS instead of going through
            // createEager, and nothing else is keyed by it.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ProposalLimitTracker::class,
                        KOIN_SHOW_LIMITS,
                        DetailsDefinitions(8, 0.toByte()),
                        Kind.Factory
                    )
                )
            )
            // This and the next two registrations pass a null qualifier, so ProposalLimitChecker,
            // ProposalLimitsMigrator and ProposalsController are each resolved by type alone. The
            // checker and the controller go through SingleInstanceFactory and are shared. The
            // migrator is built anew per request.
            module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ProposalLimitChecker::class,
                        null,
                        ChallengeAndLimitsDefinitions(6),
                        Kind.Singleton
                    )
                )
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ProposalLimitsMigrator::class,
                        null,
                        ChallengeDataMapper(8),
                        Kind.Factory
                    )
                )
            )
            module.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ProposalsController::class,
                        null,
                        ProposalsDefinitions(7),
                        Kind.Singleton
                    )
                )
            )
            // The branch returns Unit once every definition has been indexed in the module.
            Unit
        }

        1 -> (v as NonEmptyString).v
        3 -> (v as HabitVersionEntity).let {
            when (it.repeat) {
                Repeat.DAILY -> "D"
                Repeat.WEEKLY -> "W"
                Repeat.MONTHLY -> "M"
                // A one-time version is labelled Today only when oneTimeDate equals the device's
                // current date. Any other date, earlier or later, gives Future.
                Repeat.ONE_TIME -> if (it.oneTimeDate == LocalDate.now()) "Today" else "Future"
            }
        }
        else -> throw IllegalArgumentException("kind $kind: in HabitSetupFunctionOtherParts.kt")
    }
}
