package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.challenge2.PremiumSegmentCheck
import app.config.strings.PreferenceStore
import app.database.migrations.Migration1To2
import app.paywall.PaywallLauncher
import app.viewmodel.CalendarStateViewModel
import app.viewmodel.NavigationViewModel
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.prolificinteractive.materialcalendarview.CalendarMode

/**
 * Split from FeatureDefinitions2: kind 2 (PremiumSegmentCheck and SegmentConfigHolder, left out) and the fallback, the month-mode CalendarStateViewModel of kind 5 (left out in the today part).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FeatureDefinitions2OtherParts(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        // Indexes 0 to 4 each select a branch, and every other value builds the month-mode
        // CalendarStateViewModel.
        return when (index) {
            else -> throw IllegalStateException("FeatureDefinitions2OtherParts: no definition of kind $index")
        }
    }
}
