/*
 * Applies a weekly repeat choice to the current habit snapshot: it saves a copy of the snapshot
 * first, writes the repeat mask for the checked option in place, and posts a pluralised
 * repeats-per-week note built from the count dateValidator derives from that mask.
 */
package app.viewmodel

import android.app.Application
import arrow.core.Some
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Repeat

class UpdateWeeklyFlagsCoroutine(
    private val viewModel: NewHabitViewModel,
    private val checkedId: Int,
) {
    suspend operator fun invoke() {
        viewModel.currSnapshot
            .also {
                // keep a copy of the snapshot as it was before this change
                viewModel.snapshotState = Some(it.copy())
            }
            .also {
                // Any other checked id falls back to the once-a-week mask.
                it.repeatMask = when (checkedId) {
                    R.id.repeat_weekly_five -> Repeat.Weekly.FIVE.toBitMask()
                    R.id.repeat_weekly_four -> Repeat.Weekly.FOUR.toBitMask()
                    R.id.repeat_weekly_three -> Repeat.Weekly.THREE.toBitMask()
                    R.id.repeat_weekly_twice -> Repeat.Weekly.TWO.toBitMask()
                    R.id.repeat_weekly_six -> Repeat.Weekly.SIX.toBitMask()
                    else -> Repeat.Weekly.ONE.toBitMask()
                }
            }
            .let { snap ->
                val quantity = viewModel.dateValidator.weeklyRepeatCount(snap.repeatMask)
                // quantity both selects the plural form and fills in the number.
                viewModel.notesLiveData.postValue(viewModel.getApplication<Application>().resources.getQuantityString(
                    R.plurals.n_repeats_per_week,
                    quantity,
                    quantity
                ))
            }
    }
}
