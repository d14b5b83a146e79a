/*
 * Records a "Delete" event, deletes the habit through deleteAndKeep, then sets the busy flag to
 * true.
 */
package app.viewmodel

public class DeleteAndKeepCoroutine(
    private val viewModel: DeleteHabitViewModel,
) {
    suspend fun run() {
        viewModel.analytics.trackTitle("Delete")
        viewModel.habitRepository.habitDao.deleteAndKeep(viewModel.habitId)
        viewModel.isBusy.update(true)
    }
}
