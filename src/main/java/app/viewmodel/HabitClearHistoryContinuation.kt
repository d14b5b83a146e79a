/*
 * Clears a habit's recorded history and refreshes what is derived from it: it deletes the records
 * for the view model's habit id, enqueues the database update worker, and then signals the update.
 */
package app.viewmodel

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brivirel.productive.data.work.UpdateDbWorker
import timber.log.Timber

class HabitClearHistoryContinuation(val viewModel: HabitDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.habitStatsUpdater.clearHabitRecords(viewModel.args.habitId)
        val context = viewModel.getApplication<android.app.Application>()
        // With REPLACE, a pending or running job under this name gives way to this one, so
        // repeated clears leave a single update job.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "Update Records Job",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(UpdateDbWorker::class.java).build(),
        )
        Timber.tag("Database")
        Timber.d("Run UpdateDbWorker now")
        // Posted once the work is enqueued, not when the worker finishes.
        viewModel.updated.postValue(Unit)
    }
}
