/*
 * Records a "Delete and Reset" event, deletes the habit through deleteAndReset, then sets the busy
 * flag to true.
 */
package app.viewmodel

public class DeleteAndResetCoroutine(
    private val viewModel: DeleteHabitViewModel,
) {
    suspend fun run() {
        viewModel.analytics.trackTitle("Delete and Reset")
        viewModel.habitRepository.habitDao.deleteAndReset(viewModel.habitId)
        viewModel.isBusy.update(true)
    }
}
