/*
 * Drives the onboarding step that creates a habit from a preset with a starting goal, and exposes
 * the goal, its unit label and one-shot events to the screen. Construction launches the editor
 * setup. The submit path then checks the notification permission, asks
 * OnboardingApplySuggestionJob whether to offer a suggestion, and saves through
 * OnboardingSaveLambda, while onSubmit saves directly.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.analytics2.CompositeHabitWriter
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import app.schedule.ui.TimeOfDaySettings
import app.schedule.ui.UnitFormatter
import app.config.strings.PreferenceStore
import app.habit.schedule.HabitEditor
import app.habit.schedule.HabitStatsUpdater
import app.permission.NotificationsStatus
import app.proposal.ProposalsController
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import arrow.core.Some
import com.brivirel.productive.util.proposal.proposals.Suggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingCreateViewModel(
    application: Application,
    private val settings: TimeOfDaySettings,
    val habitUseCase: HabitEditorStateMapper,
    val unitFormatter: UnitFormatter,
    val habitStore: HabitStatsUpdater,
    val analytics: CompositeHabitWriter,
    val suggestionProvider: ProposalsController,
    private val calendarStore: PreferenceStore,
    val permissionChecker: NotificationsStatus,
    val presetId: ValidId,
    val targetCount: Int
) : BaseCoroutineViewModel(application) {

    /**
     * Both are set only by the coroutine launched in init, so reading them earlier throws
     * UninitializedPropertyAccessException. OnboardingApplySuggestionJob reads currSnapshot for
     * the goal.
     */
    lateinit var habitEditor: HabitEditor
    lateinit var currSnapshot: HabitEditor.Snapshot

    val targetCountLive = MutableLiveData<Int>()
    val unitLabel = MutableLiveData<String>()
    val isSaveEnabled = MutableLiveData<Boolean>()
    val navigationEvent = MutableStateLiveData<Pair<NavDirections, NavOptions?>>(false)

    val validationState: MutableStateLiveData<Triple<Boolean, Boolean, Boolean>> = MutableStateLiveData(false)

    val errorEvent: MutableStateLiveData<Unit> = MutableStateLiveData(false)
    val suggestionEvent: MutableStateLiveData<Suggestion> = MutableStateLiveData(false)
    val closeEvent = MutableStateLiveData<Unit>(false)
    /**
     * Observers of closeLiveData and closeEvent see the same events, including the permission
     * request sent through onTermsDismissEvent.
     */
    val closeLiveData = closeEvent
    /** The same instance again: the request to ask for the notification permission. */
    val onTermsDismissEvent = closeEvent

    init {
        launch {
            habitEditor = habitUseCase.createEditorState(InvalidId(), presetId, false, settings.getUnitSystem())
            currSnapshot = habitEditor.snapshot
            val presetHabit = Some(currSnapshot.copy())
            val goal = habitEditor.snapshot.unitsGoal
            // The goal object is overwritten with targetCount before the label is formatted, so
            // the label shows the target count in the preset's unit.
            goal.goal = targetCount
            targetCountLive.postValue(targetCount)
            val formattedUnitLabel = unitFormatter.formatQuantity(goal.goal, goal.unitOfMeasurement, true)
            unitLabel.postValue(formattedUnitLabel)
        }
    }

    fun onGoalChanged(goalText: String) = OnboardingGoalChange(this, goalText).invoke()

    /** The submit button: saves once notifications are allowed, else asks for the permission first (applyOrRequestPermission). */
    fun applyOrRequestPermission() {
        // Without the permission, only the request event fires; saving waits until
        // onPermissionsGranted is called.
        if (permissionChecker.isGranted) onPermissionsGranted() else onTermsDismissEvent.setValue(Unit)
    }

    /** Offers a smaller goal first when the goal is above the preset's, else saves. */
    fun onPermissionsGranted() {
        // Main.immediate keeps the job on the main thread, which the job's setValue on
        // suggestionEvent needs.
        launch(Dispatchers.Main.immediate) { OnboardingApplySuggestionJob(this@OnboardingCreateViewModel).run() }
    }

    /** Saves the habit as it is (the offered smaller goal was declined). */
    fun onSubmit() {
        launch(Dispatchers.Main.immediate, block = OnboardingSaveLambda(this))
    }
}
