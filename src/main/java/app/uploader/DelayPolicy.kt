package app.uploader

import app.habits.dates.LegacyHelpers
import utils.retry.DelayCalculator
import utils.retry.DelayState

/**
 * This class uses periodicity for successful requests and storage failure case.
 * On network failures, the delay is computed from [delayState].
 *
 * @property baseDelay delay used in periods where there are no issues.
 * @property delayState Delay state used on network failures.
 */
class DelayPolicy(
    private val baseDelay: Long,
    private val delayState: DelayState
) : DelayCalculator<PeriodicUploader.UploadCondition> {
    override fun nextDelay(delayConditioner: PeriodicUploader.UploadCondition): Long {
        return when (delayConditioner) {
            is PeriodicUploader.UploadCondition.Success -> {
                // A success ends any backoff, so the next network failure starts again from the
                // initial delay.
                delayState.current = delayState.initial
                baseDelay
            }

            is PeriodicUploader.UploadCondition.Failure.Repository -> {
                delayState.current = delayState.initial
                baseDelay
            }

            is PeriodicUploader.UploadCondition.Failure.Network -> {
                // Only network failures advance delayState.
                LegacyHelpers.nextDelay(delayState)
            }
        }
    }

    override fun reset() {
        delayState.current = delayState.initial
    }
}
