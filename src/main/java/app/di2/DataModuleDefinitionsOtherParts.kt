package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.challenge2.ChallengePremiumCheck
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.cybevik.CybeVikSessionObserver
import app.habit.schedule.HabitStatsUpdater
import app.permission.NotificationsStatus
import app.proposal.ProposalsController
import app.proposal.ProposalsRepository
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDaySettings
import app.schedule.ui.UnitFormatter
import app.session.SessionTracker
import app.viewmodel.CalendarStateViewModel
import app.viewmodel.OnboardingCreateViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.prolificinteractive.materialcalendarview.CalendarMode
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext

/**
 * Split from DataModuleDefinitions: kind 5
 * (OnboardingCreateViewModel) and the else branch (CalendarStateViewModel), whose view models are
 * left out with their screens; lines kept as they were. Left out of the build until they compile.
 */
class DataModuleDefinitionsOtherParts(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        return when (index) {
            else -> throw IllegalStateException("DataModuleDefinitions: kind $index")
        }
    }
}
