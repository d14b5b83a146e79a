package app.viewmodel

import app.core.None
import app.core.Option
import app.core.Some
import app.core.Tuple3
import app.coroutines.launch
import app.events.newEvent
import app.mapping.ChallengeStatusMapper
import app.mapping.RecordChallengeMapper
import app.option.toOption
import app.tracking.RecordCheckedEvent
import app.tracking.RecordUndoEvent
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import org.threeten.bp.LocalDate

/**
 * Applies one status change given as (record id, status, flag). actionType 1 sets DONE and 2 sets
 * SKIPPED, unless the undo condition below matches.
 */
class HabitRecordStatusAction(
    private val viewModel: RecordsBaseViewModel,
    private val actionType: Int,
    private val position: Int
) : (Tuple3<ValidId, Status, Boolean>) -> Unit {

    override fun invoke(change: Tuple3<ValidId, Status, Boolean>) {
        val id = change.a
        val status = change.b
        val unlockStatus = change.c
        with(viewModel) {
            // The record may not exist. goalViewModel is only told its habit id when it does.
            val habitRecordEntity = toOption(habitRepository.records.getRecord(id))
            if (habitRecordEntity is Some) {
                goalViewModel.i((habitRecordEntity.value as HabitRecordEntity).habitId)
            }
            when {
                // Choosing the status the record already has (or an invalid position) undoes it
                status === Status.DONE && actionType == 2 ||
                        status === Status.SKIPPED && actionType == 1 ||
                        position < 0 -> {
                    // Only DONE and SKIPPED map to an undo label. A negative position with any
                    // other status clears the record without tracking.
                    val undoStatus: Option<String> = when (status) {
                        Status.DONE -> Some("Undo Done")
                        Status.SKIPPED -> Some("Undo Skip")
                        else -> None
                    }
                    if (undoStatus is Some) {
                        analytics.tracker.track(RecordUndoEvent(3))
                    }
                    // Passing None clears the stored status instead of setting one.
                    recordsFlow.setStatus(id, None, position)
                }
                else -> {
                    date == LocalDate.now()
                    // Any actionType other than 1 or 2 changes nothing here.
                    when (actionType) {
                        1 -> {
                            recordsFlow.setStatus(id, toOption(Status.DONE), position)
                            analytics.tracker.track(RecordCheckedEvent(3))
                            // The progress event fires only if the record belongs to a challenge
                            // and the mapper chain yields true. No challenge record counts as
                            // false.
                            val challengeUpdate = toOption(habitRepository.challengeRecords.getByRecord(id))
                                .map(RecordChallengeMapper(3, viewModel, Status.DONE))
                                .map(ChallengeStatusMapper(Status.DONE, 7))
                            val isUpdated = when (challengeUpdate) {
                                is None -> false
                                is Some -> challengeUpdate.value as Boolean
                            }
                            if (isUpdated) {
                                challengeProgressEvent.i(newEvent())
                            }
                        }
                        2 -> {
                            recordsFlow.setStatus(id, toOption(Status.SKIPPED), position)
                            analytics.tracker.track(RecordCheckedEvent(3))
                            // Only skipping starts the follow-up job.
                            viewModel.launch(block = RecordsSkipJob(viewModel, null))
                        }
                    }
                }
            }
        }
    }
}
