package privacy.settings.ui

// Left out (on compile-excludes.txt): the ordinals of FeatureModuleDefinitions whose classes are
// still out: 0 (TrackerListItem, left out with the privacy settings), 2 (EntityHolder, declared
// nowhere; HabitModuleLambda), 7 (ChallengeTemplateFactory left out, ChallengeScope declared nowhere),
// 8 (HabitTimeOfDayFragment, left out). Their lines are kept exactly.

import android.content.Context
import android.view.View
import app.data.challenge.EntityHolder
import app.data.query.ChallengeDao
import app.entity.factory.ChallengeTemplateFactory
import app.habit.schedule.ChallengeScope
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FeatureModuleDefinitionsOtherParts(val ordinal: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (ordinal == 0) {
            val item = p1 as TrackerListItem
            val checked = p2 as Boolean
            return Unit
        }
        if (ordinal == 2) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return EntityHolder(koinScope.get<ChallengeDao>())
        }
        if (ordinal == 7) {
            val koinScope = p1 as Scope
            val parameters = p2 as ParametersHolder
            return ChallengeTemplateFactory(
                context = koinScope.get<Context>(),
                scope = koinScope.get<ChallengeScope>()
            )
        }
        if (ordinal == 8) {
            // The arguments here are a position and a view rather than a scope and parameters.
            val position = p1 as Int
            val self = p2 as View
            return HabitTimeOfDayFragment.createCheckedPair(position, self)
        }
        throw IllegalStateException("FeatureModuleDefinitionsOtherParts: no definition of ordinal $ordinal")
    }
}
