package app.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.habit.schedule.HabitEditor
import app.prefs3.BaseCoroutineViewModel
import app.schedule.ui.UnitFormatter
import com.brivirel.productive.R
import com.brivirel.productive.data.model.UnitOfMeasurement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The editor's count goal (the `habitGoalViewModel` that HabitUnitsGoalFragment asks for; its
 * Koin registration names it HabitGoalViewModel, and DiDefinitionsSet4 builds it). Written from
 * its callers: the fragment, [SwitchGoalLambda] (switchGoal) and [UnitsGoalChange] (changeGoal).
 * [model] is the goal under edit; each change posts a copy of it to [modelLiveData], which the
 * fragment hands on to the editor.
 */
class HabitUnitsGoalViewModel2(
    application: Application,
    val repository: UnitFormatter,
) : BaseCoroutineViewModel(application) {

    lateinit var model: HabitEditor.UnitsGoal
    val enabledLiveData = MutableLiveData<Boolean>()
    val selectedIdLiveData = MutableLiveData<Int>()
    val valueLiveData = MutableLiveData<Int>()
    val textLiveData = MutableLiveData<String>()
    val visibleLiveData = MutableLiveData<Boolean>()
    val modelLiveData = MutableLiveData<HabitEditor.UnitsGoal>()

    /** Takes the editor's goal and fills the screen's fields from it (initUiWithModel). */
    fun onHabitLoaded(goal: HabitEditor.UnitsGoal) {
        model = goal.copy()
        enabledLiveData.value = model.enabled
        selectedIdLiveData.value = getUnitButtonId()
        valueLiveData.value = model.goal
        textLiveData.value = repository.formatQuantity(model.goal, model.unitOfMeasurement, true)
        visibleLiveData.value = model.goal == 0 && model.enabled
    }

    fun switchGoal(enabled: Boolean) {
        launch(Dispatchers.Main.immediate, block = SwitchGoalLambda(this, enabled))
    }

    fun change(goalText: String) = UnitsGoalChange(this, goalText).invoke()

    /** The unit of the checked button. */
    fun updateUnits(checkedId: Int) {
        model.unitOfMeasurement = unitButtonIds.entries.firstOrNull { it.value == checkedId }?.key ?: return
        textLiveData.value = repository.formatQuantity(model.goal, model.unitOfMeasurement, true)
        modelLiveData.value = model.copy()
    }

    /** The button of the goal's unit; none while the goal is off. */
    fun getUnitButtonId(): Int =
        if (model.enabled) unitButtonIds[model.unitOfMeasurement] ?: View.NO_ID else View.NO_ID

    private companion object {
        val unitButtonIds = mapOf(
            UnitOfMeasurement.GENERIC to R.id.unitGenericButton,
            UnitOfMeasurement.MINUTE to R.id.unitMinuteButton,
            UnitOfMeasurement.HOUR to R.id.unitHourButton,
            UnitOfMeasurement.GLASS to R.id.unitGlassButton,
            UnitOfMeasurement.QUANTITY to R.id.unitQuantityButton,
            UnitOfMeasurement.DISTANCE to R.id.unitDistanceButton,
            UnitOfMeasurement.PAGE to R.id.unitPageButton,
        )
    }
}
