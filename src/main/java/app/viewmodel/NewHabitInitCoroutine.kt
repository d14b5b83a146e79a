/*
 * Builds the habit editor state for an editor payload and pushes each part of its snapshot into
 * the view model's live data. initRequest launches the coroutine. invoke reads the unit system,
 * creates the editor, stores the current snapshot and a copy of it, and then switches to the main
 * dispatcher to fill the live data. The fill step has to follow the editor assignment, because
 * every value it publishes is read from the editor's snapshot or its reminders.
 */
package app.viewmodel

import app.bitmask.contains
import android.app.Application
import arrow.core.None as LoadLoading
import arrow.core.Some
import arrow.core.Some as LoadSuccess
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fills the editor and the screen's live data from the payload (a new habit, a preset or a
 * stored habit); the editor host calls it once per fragment instance.
 */
fun NewHabitViewModel.initRequest(payload: EditorPayload) {
    launch { NewHabitInitCoroutine(this@initRequest, payload)() }
}

internal class NewHabitInitCoroutine(
    private val viewModel: NewHabitViewModel,
    private val payload: EditorPayload
) {
    suspend operator fun invoke() {
        val system = viewModel.habitTimeOfDayComposer.getUnitSystem()
        // The unit system is read first because the editor state is built with it.
        viewModel.habitEditor = viewModel.habitUnitsComposer.createEditorState(
            habitId = payload.habitId,
            presetId = payload.presetId,
            isOneTime = payload.isOneTime,
            unitSystem = system
        )
        viewModel.currSnapshot = 
            viewModel.habitEditor.snapshot
        
        // snapshotState holds a copy of the starting snapshot, kept apart from currSnapshot, which
        // is the value read from the editor.
        viewModel.snapshotState = 
            Some(viewModel.currSnapshot.copy())
        // The habit is read on the view model's dispatcher; its live data are set on the main thread.
        withContext(Dispatchers.Main) { fill() }
    }

    private fun fill() {

        val snapshot = viewModel.habitEditor.snapshot
        // If the title is absent, titleLiveData stays unchanged. If it is present but its inner
        // value is null, null is published.
        when (val title = snapshot.title.map { it?.v }) {
            is LoadLoading -> Unit
            is LoadSuccess -> {
                viewModel.titleLiveData.value = 
                    title.value
                
            }
        }
        viewModel.repeatLiveData.value = snapshot.customization
        // The editor and its screens tint themselves with the habit's colour.
        snapshot.customization.color.onSome { viewModel.countLiveData.value = it.v }

        viewModel.repeatTypeLiveData.value = 
            snapshot.unitsGoal
        
        // Goal and unit are published as one pair, so observers get both together.
        viewModel.unitPairLiveData.value =
            snapshot.unitsGoal.goal to snapshot.unitsGoal.unitOfMeasurement

        // add repeat type
        val repeat = snapshot.repeat
        // chip ids of the repeat interval group
        val chipID = when (repeat) {
            // Any repeat value other than weekly or monthly falls to the last chip.
            Repeat.WEEKLY -> R.id.btnWeekly
            Repeat.MONTHLY -> 2131362400
            else -> 2131362102
        }

        viewModel.intervalLiveData.value = chipID

        viewModel.weekdaysLiveData.value = viewModel.durationFactory.dailyRepeatChipIds(snapshot.repeatMask)

        val repeatMask = snapshot.repeatMask
        // The count selects the plural form and is also formatted into it; for example, a mask
        // counted as 3 gives the form for 3 with the number 3 in it.
        val nrTimes = viewModel.dateValidator.weeklyRepeatCount(repeatMask)
        val message =
            viewModel.getApplication<Application>().resources.getQuantityString(
                R.plurals.repeat_weekly,
                nrTimes,
                nrTimes
            )
        viewModel.notesLiveData.value = message

        val dailyText = viewModel.durationFactory.weeklyRepeatLabelRes(snapshot.repeatMask)
        viewModel.colorLiveData.value = dailyText

        val monthlyRepeatCount = viewModel.dateValidator.monthlyRepeatCount(snapshot.repeatMask)
        val monlthlyText =
            viewModel.getApplication<Application>().resources.getQuantityString(
                R.plurals.repeat_monthly,
                monthlyRepeatCount,
                monthlyRepeatCount
            )
        viewModel.monthlyTextLiveData.value = monlthlyText


        val i = snapshot.repeatMask
        // chip ids of the monthly times group
        val unitId = when {
            // THRICE is checked before TWICE, so a mask holding both selects the thrice chip, and
            // a mask with neither gets the default chip.
            i.contains(Repeat.Monthly.THRICE) -> 2131362812
            i.contains(Repeat.Monthly.TWICE) -> 2131362851
            else -> 2131362512
        }
        viewModel.unitIdLiveData.value = unitId

        val iconRes = viewModel.durationFactory.monthlyRepeatIconRes(snapshot.repeatMask)
        viewModel.goalLiveData.value = iconRes

        val nameRes = viewModel.getMonthlyRepeatLabel(snapshot.repeatMask)
        viewModel.unitNameLiveData.value = nameRes

        // Runs only after every repeat-related value above has been published.
        viewModel.updateRepeatFlag()

        viewModel.bitMaskLiveData.value = snapshot.timesOfDayMask

        viewModel.unitTypeLiveData.value = snapshot.finiteGoal

        viewModel.startDateLiveData.value = snapshot.oneTimeDate

        // Reminders are read from the editor, not from the snapshot.
        viewModel.remindersLiveData.value = viewModel.habitEditor.reminders
    }
}
