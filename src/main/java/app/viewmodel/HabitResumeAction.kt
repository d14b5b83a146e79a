/*
 * Resumes the args' habit through the stats updater, then tracks a Resume analytics event.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class HabitResumeAction(
    val viewModel: HabitDetailsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        vm.habitStatsUpdater.resume(vm.args.habitId)
        vm.analytics.track("Resume")
    }
}
