package app.viewmodel

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.common.LoadSuccess
import app.common.Loading
import app.common.context
import app.state.pure
import com.brivirel.productive.reminders.challenges.ChallengesRemindersSchedulerWorker
import org.threeten.bp.LocalDate
import timber.log.Timber

class ChallengePromisePositiveContinuation(public val viewModel: ChallengePromiseViewModel) {
    suspend operator fun invoke() {
        // The loading state is raised first, before any tracking or the bet, so the screen shows
        // progress for the whole sequence.
        viewModel.loadingState.value = pure()
        val tracker = viewModel.tracker
        tracker.trackChallengeStart()
        tracker.trackChallengeStarted()
        // A non-null source is reported together with the challenge status. A null source is only
        // reported as missing, and the bet is placed either way.
        if (viewModel.source != null) {
            val date = LocalDate.now()
            val presetId = viewModel.presetId
            // The status is looked up for today. A Loading result records no source event, and the
            // bet still goes ahead.
            when (val loadingResult = viewModel.presetRepository.getChallengeStatus(presetId, date)) {
                is Loading -> Unit
                is LoadSuccess ->
                    {
                        val challengeStatus = loadingResult.value
                        tracker.trackChallengeSource(viewModel.source, challengeStatus.presetId.v, challengeStatus.currentDay())
                    }
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            tracker.trackChallengeMissingSource(viewModel.presetId.v)
        }
        // The bet is placed only after all tracking calls return.
        viewModel.challengeRepository.placeBet(viewModel.presetId, viewModel.isNew)
        // The reminders scheduler is enqueued only after placeBet returns, as a plain one-time
        // request with no uniqueness.
        WorkManager.getInstance(viewModel.context()).enqueue(OneTimeWorkRequest.Builder(ChallengesRemindersSchedulerWorker::class.java).build())
        // Timber.tag applies to the next log call only.
        Timber.tag("ChallengesReminders")
        Timber.d("Run reminders scheduler worker")
    }
}
