/*
 * Runs the work of joining a challenge once its promise is confirmed, reading everything it needs
 * from the view model it holds. It marks loading, records analytics events, places the bet through
 * the view model's challenge repository, and then enqueues a one-time reminders scheduler job.
 */
package app.viewmodel

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import arrow.core.None as Loading
import arrow.core.Some as LoadSuccess
import validated.pure
import com.brivirel.productive.reminders.challenges.ChallengesRemindersSchedulerWorker
import org.threeten.bp.LocalDate
import timber.log.Timber

class ChallengePromisePositiveContinuation(public val viewModel: ChallengePromiseViewModel) {
    suspend operator fun invoke() {
        viewModel.loadingState.postValue(pure())
        val tracker = viewModel.tracker
        tracker.track("Challenge Start")
        tracker.track("Challenge Started")
        if (viewModel.source != null) {
            val date = LocalDate.now()
            val presetId = viewModel.presetId
            // Only a loaded status (Some) adds the source event with the preset id and current
            // day; a status still loading (None) records nothing.
            when (val loadingResult = viewModel.presetRepository.challengeStatus(presetId, date)) {
                is Loading -> Unit
                is LoadSuccess ->
                    {
                        val challengeStatus = loadingResult.value
                        tracker.track("Challenge Source ${viewModel.source} ${challengeStatus.presetId.v} ${challengeStatus.currentDay()}")
                    }
            }
        } else {
            tracker.track("Challenge Missing Source ${viewModel.presetId.v}")
        }
        // The bet is placed whether or not a source was given or the status had loaded.
        viewModel.challengeRepository.placeBet(viewModel.presetId, viewModel.isNew)
        WorkManager.getInstance(viewModel.getApplication()).enqueue(OneTimeWorkRequest.Builder(ChallengesRemindersSchedulerWorker::class.java).build())
        // The tag applies only to the next log call, so it has to come right before Timber.d.
        Timber.tag("ChallengesReminders")
        Timber.d("Run reminders scheduler worker")
    }
}
