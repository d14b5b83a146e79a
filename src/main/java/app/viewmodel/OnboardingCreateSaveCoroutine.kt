package app.viewmodel

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.reminders.habit.HabitRemindersSchedulerWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the first habit built on the onboarding create screen (written from its caller,
 * [OnboardingSaveLambda], the way [NewHabitConfirmSave] saves an editor's new habit): the habit
 * with its version and records, its analytics and proposals, its reminders' schedule; then the
 * screen plays its end step ([OnboardingCreateViewModel.errorEvent]) and moves on.
 */
class OnboardingCreateSaveCoroutine(
    private val viewModel: OnboardingCreateViewModel,
    private val habit: CompositeHabit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.habitStore.save(habit)
        viewModel.analytics.saveHabit(habit)
        viewModel.suggestionProvider.onHabitCreated()
        val request = OneTimeWorkRequest.Builder(HabitRemindersSchedulerWorker::class.java).build()
        WorkManager.getInstance(viewModel.getApplication()).enqueue(request)
        viewModel.errorEvent.postValue(Unit)
    }
}
