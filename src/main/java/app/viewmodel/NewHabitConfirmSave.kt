/*
 * Saves a composite habit and runs the creation hooks only when no earlier version of it existed.
 * It then posts the given index to the count event and enqueues a one-time reminders scheduler
 * worker.
 */
package app.viewmodel

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import arrow.core.None
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Confirms saving a habit, tracks the creation or edit and schedules its reminders.
 */
class NewHabitConfirmSave(
    val habit: CompositeHabit,
    val viewModel: NewHabitViewModel,
    val index: Int,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val compositeHabit = habit
        val habitEntity = compositeHabit.habit
        val vm = viewModel

        // This is read before the save, so the check reflects whether the habit existed before
        // this call.
        val oldHabit = vm.habitVersionRepository.getCompositeHabit(habitEntity.id)
        vm.habitRepository.save(compositeHabit)

        // Only a newly created habit is tracked and notifies the proposals.
        if (oldHabit is None) {
            vm.habitSettingsTransformer.saveHabit(compositeHabit)
            vm.habitValueComposer.onHabitCreated()
        }
        vm.countEvent.postValue(index)
        val app = vm.getApplication<android.app.Application>()
        // The worker is enqueued on every confirm, whether the habit is new or edited.
        val request = OneTimeWorkRequest.Builder(HabitRemindersSchedulerWorker::class.java).build()
        WorkManager.getInstance(app).enqueue(request)
        Timber.tag("HabitReminders")
        Timber.d("Run reminders scheduler worker")
    }
}
