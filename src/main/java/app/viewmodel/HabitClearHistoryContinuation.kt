package app.viewmodel

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.common.context
import app.state.pure
import com.brivirel.productive.data.work.UpdateDbWorker
import timber.log.Timber

class HabitClearHistoryContinuation(val viewModel: HabitDetailsViewModel) {
    suspend operator fun invoke() {
        viewModel.historyClearer.clearHistory(viewModel.habitRef.id)
        val context = viewModel.context()
        // REPLACE cancels any pending or running "Update Records Job", so only one update follows
        // each clear.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "Update Records Job",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(UpdateDbWorker::class.java).build(),
        )
        Timber.tag("Database")
        Timber.d("Run UpdateDbWorker now")
        // This is signalled only after the history is cleared and the worker is enqueued.
        viewModel.updated.value = pure()
    }
}
