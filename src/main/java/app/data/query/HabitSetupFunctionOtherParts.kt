package app.data.query

import android.content.SharedPreferences
import androidx.sqlite.SQLiteConnection
import app.di2.ChallengeDefinitions
import app.di2.DetailsDefinitions
import app.di2.FeatureDefinitions
import app.di2.HabitDefinitions
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.KoinDefinitions
import app.di2.ModuleDefinitions
import app.di2.ProposalsDefinitions
import app.di2.ReminderDefinitions
import app.di2.RepeatedDefinition
import app.challengedefs.ChallengeDataMapper
import app.challengedefs.ChallengeDataSourceDefinition
import app.proposal.ProposalCoroutineScope
import app.proposal.ProposalSettings
import app.proposal.ProposalsController
import app.status.HabitStatusProvider
import app.status.request.StatusRequest
import app.util.limits.ProposalLimitChecker
import app.util.limits.ProposalLimitTracker
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.util.proposal.limits.ProposalLimitsMigrator
import java.util.SortedSet
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.threeten.bp.LocalDate
import privacy.settings.ui.FeatureModuleDefinitions

/**
 * Split from HabitSetupFunction: the branches (2, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in. Kind 2 is back in
 * HabitSetupFunction with the registrations whose definitions compile; the ones kept here wait for
 * FeatureDefinitions(7) (the proposals set), HabitDefinitions(6) and ReminderDefinitions(6) (OverallLimitChecker/Updater, declared nowhere), ProposalCoroutineScope and
 * ProposalSettings (declared nowhere).
 */
class HabitSetupFunctionOtherParts(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? = when (kind) {

        // Deletes every row in habits, not one habit's rows. The branch always returns null.
        2 -> {
            val module = v as Module
            // The SharedPreferences factory is registered under this string qualifier, so any
            // lookup must use the same string.
            val Koin_Prefs = StringQualifier("suggestions-prefs")
            val rootScope = ScopeRegistry.rootScopeQualifier
            // Each definizione result is passed as the qualifier of the next BeanDefinition. These
            // calls form a chain and must stay in this order.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ProposalCoroutineScope::class,
                        null,
                        ChallengeDataSourceDefinition(8),
                        Kind.Factory
                    )
                )
            )
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ProposalSettings::class,
                        null,
                        HabitsAndPermissionsDefinitions(8),
                        Kind.Factory
                    )
                )
            )
            Unit
        }

        else -> {
            // The request is only type-checked. The result comes from currentStatus() and does not
            // depend on the request's contents.
            v as StatusRequest
            HabitStatusProvider.currentStatus()
        }
    }
}
