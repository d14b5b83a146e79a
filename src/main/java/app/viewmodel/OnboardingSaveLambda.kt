/*
 * Saves the habit set up during onboarding. It puts the view model's current snapshot into the
 * habit editor and forces the any-time mask. It then builds the habit on the IO dispatcher. On
 * failure, or on an enabled units goal below 2, it flags validation errors; otherwise it launches
 * OnboardingCreateSaveCoroutine on the view model.
 */
package app.viewmodel

import arrow.core.Either
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.TimeOfDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingSaveLambda(
    private val viewModel: OnboardingCreateViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val habitEditor = viewModel.habitEditor
        // The snapshot must be assigned first, because the next lines write the mask into it.
        habitEditor.snapshot = viewModel.currSnapshot
        val timesOfDayMask = TimeOfDay.ANY_TIME.toBitMask()
        habitEditor.snapshot.timesOfDayMask = timesOfDayMask
        // Building the habit reads its stats from the database, which Room refuses on the main thread.
        val habitResult = withContext(Dispatchers.IO) { habitEditor.buildHabit() }
        if (habitResult is Either.Right) {
            val snapshot = habitEditor.snapshot
            val unitsGoal = snapshot.unitsGoal
            // For example, an enabled goal of 1 is rejected even though the build succeeded.
            if (unitsGoal.goal < 2 && unitsGoal.enabled) {
                viewModel.validationState.setValue(Triple(true, true, true))
                return
            }
            val habit = habitResult.value as CompositeHabit
            val coro = OnboardingCreateSaveCoroutine(viewModel, habit)
            viewModel.launch(block = coro)
        } else {
            viewModel.validationState.setValue(Triple(true, true, true))
        }
    }
}
