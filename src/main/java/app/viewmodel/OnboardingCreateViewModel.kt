package app.viewmodel

import android.app.Application
import app.analytics2.AnalyticsTracker
import app.base.BaseViewModel
import app.base.MutableStateLiveData
import app.schedule.ui.TimeOfDaySettings
import app.schedule.ui.UnitFormatter
import app.config.strings.PreferencesRepository
import app.habit.schedule.HabitEditor
import app.habit.schedule.HabitStatsUpdater
import app.navigation.NavigationTarget
import app.permission.NotificationsStatus
import app.proposal.ProposalsController
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.brivirel.productive.util.proposal.proposals.Suggestion
import kotlinx.coroutines.launch

class OnboardingCreateViewModel(
    application: Application,
    private val settings: TimeOfDaySettings,
    val habitUseCase: HabitEditorStateMapper,
    val unitFormatter: UnitFormatter,
    val habitStore: HabitStatsUpdater,
    val settingsStore: AnalyticsTracker,
    val suggestionProvider: ProposalsController,
    private val calendarStore: PreferencesRepository,
    private val dataProvider: NotificationsStatus,
    val presetId: ValidId,
    val targetCount: Int
) : BaseViewModel(application) {

    /**
     * habitEditor and currSnapshot are assigned only inside the init coroutine. Reading either
     * before it finishes throws UninitializedPropertyAccessException, and
     * OnboardingApplySuggestionJob reads currSnapshot.
     */
    private lateinit var habitEditor: HabitEditor
    lateinit var currSnapshot: HabitEditor.Snapshot

    val targetCountLive = androidx.lifecycle.O_2<Int>()
    val unitLabel = androidx.lifecycle.O_2<String>()
    val isSaveEnabled = androidx.lifecycle.O_2<Boolean>()
    val navigationEvent = MutableStateLiveData<Pair<NavigationTarget, androidx.navigation.m_2>?>()

    val validationState: MutableStateLiveData<Triple<Boolean, Boolean, Boolean>> = MutableStateLiveData()

    val errorEvent: MutableStateLiveData<w3.i_2<Any>?> = MutableStateLiveData()
    val suggestionEvent: MutableStateLiveData<Suggestion?> = MutableStateLiveData()
    val closeEvent = MutableStateLiveData<Unit?>()
    /**
     * This is the same instance as closeEvent, not a copy, so posting to either reaches observers
     * of both.
     */
    val closeLiveData = closeEvent

    init {
        launch {
            habitEditor = habitUseCase.createEditor(InvalidId(), presetId, false, settings.getUnitSystem())
            currSnapshot = habitEditor.snapshot
            val presetHabit = Ch.q_2.s(currSnapshot.copy())
            val goal = habitEditor.snapshot.unitsGoal
            // The editor's goal is replaced by the requested targetCount before anything is
            // published.
            goal.goal = targetCount
            targetCountLive.i(targetCount)
            // The label is formatted after the override, so it always describes targetCount in the
            // preset's unit.
            val formattedUnitLabel = unitFormatter.formatQuantity(goal.goal, goal.unitOfMeasurement, true)
            unitLabel.i(formattedUnitLabel)
        }
    }
}
