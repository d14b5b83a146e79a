/*
 * Restarts a challenge and then schedules reminders, logs, sends analytics and sets the loading
 * state, all in sequence inside one suspend call. The steps after the repository lookup run
 * whatever the lookup returns, so only the restart itself depends on a loaded challenge.
 */
package app.viewmodel

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics2.AnalyticsEvent
import app.logging.AppLogger
import app.viewmodel.state.LoadLoading
import app.viewmodel.state.LoadSuccess
import app.viewmodel.state.defaultApp
import com.brivirel.productive.reminders.challenges.ChallengesRemindersSchedulerWorker

/**
 * Starts the loaded challenge again from its preset and bet.
 * Start challenge reminders worker.
 * Send restart analytics.
 * Update views [ChallengeCompletionAwardViewModel.loadingState].
 */
class ChallengeRestartCoroutine(
    private val viewModel: ChallengeCompletionAwardViewModel
) {
    suspend fun run() {
        val id = viewModel.presetId

        // While the repository still reports LoadLoading, no challenge is started, but the worker,
        // log and analytics steps below still run.
        when (val result = viewModel.challengeRepository.loadChallenge(id)) {
            is LoadLoading -> Unit
            is LoadSuccess -> {
                val challenge = result.value
                viewModel.awardRepository.startChallenge(challenge.presetId, challenge.bet)
            }
        }

        // Enqueues a one-shot run of the reminders scheduler worker on the application context, so
        // the scheduling happens outside this coroutine.
        WorkManager.getInstance(viewModel.defaultApp())
            .enqueue(OneTimeWorkRequestBuilder<ChallengesRemindersSchedulerWorker>().build())

        AppLogger.instance.apply {
            tag("ChallengesReminders")
            debug("Run reminders scheduler worker")
        }

        id.v
        viewModel.analytics.tracker.send(AnalyticsEvent.AwardRestart(3))
        // Runs only after every earlier step returns; an exception before this line leaves the
        // loading state unchanged.
        viewModel.loadingState.update(true)
    }
}
