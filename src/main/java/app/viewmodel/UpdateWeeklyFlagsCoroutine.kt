package app.viewmodel

import app.schedule.ui.RepeatCountMapper
import app.util.toOption
import com.brivirel.productive.data.model.Repeat

class UpdateWeeklyFlagsCoroutine(
    private val viewModel: NewHabitViewModel,
    private val checkedId: Int,
) {
    suspend operator fun invoke() {
        viewModel.currSnapshot
            .also {
                // keep a copy of the snapshot as it was before this change
                viewModel.prevSnapshot = it.copy().toOption()
            }
            .also {
                // Any unrecognised checked id falls back to once a week, so repeatMask always ends
                // up as one of the six weekly masks.
                it.repeatMask = when (checkedId) {
                    R.id.radioWeeklyFive -> Repeat.Weekly.FIVE.toBitMask()
                    R.id.radioWeeklyFour -> Repeat.Weekly.FOUR.toBitMask()
                    R.id.radioWeeklyThree -> Repeat.Weekly.THREE.toBitMask()
                    R.id.radioWeeklyTwo -> Repeat.Weekly.TWO.toBitMask()
                    R.id.radioWeeklySix -> Repeat.Weekly.SIX.toBitMask()
                    else -> Repeat.Weekly.ONE.toBitMask()
                }
            }
            .let { snap ->
                val quantity = RepeatCountMapper.weeklyRepeatCount(snap.repeatMask)
                // This runs after the mask is replaced, so the note's count comes from the new
                // mask.
                viewModel.notesLiveData.value = viewModel.application.resources.getQuantityString(
                    R.plurals.n_repeats_per_week,
                    quantity,
                    quantity
                )
            }
    }
}
