package app.viewmodel

import android.app.Application
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.brivirel.productive.R
import com.brivirel.productive.reminders.challenges.ChallengesRemindersSchedulerWorker
import com.brivirel.productive.ui.screens.reminders.ChallengeReminderItem
import com.brivirel.productive.ui.screens.reminders.ChallengeRemindersItem
import com.brivirel.productive.ui.screens.reminders.ReminderTextItem
import com.brivirel.productive.ui.screens.reminders.ReminderViewHolderAdapter
import com.brivirel.productive.ui.screens.time_picker.ChallengeReminderTimeModel
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import core.LoadLoading
import core.LoadResult
import core.LoadSuccess
import core.Tuple2
import core.app
import functional.Results
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import optional.optionalOf
import org.threeten.bp.LocalDate
import repository.ChallengeRepository
import settings.AppSettings
import text.getStringRes
import app.ids.ValidIdAdapter

class ChallengesRemindersViewModel(
    application: Application,
    val repository: ChallengeRepository,
    val settings: AppSettings
) : RemindersPageViewModel(application) {
    override fun getItemsFlow(): Flow<List<ReminderViewHolderAdapter<*>>> {
        // The date is read once, when the flow is built, so the returned flow keeps observing that
        // day even if collection runs past midnight.
        val date = LocalDate.now()
        return repository.observeChallenges(date)
            .map { reminders ->
                reminders
                    .asSequence()
                    .map {
                        val c = it.challenge
                        // Each challenge becomes one group row holding its reminders, and the rows
                        // are ordered by position, not by repository order.
                        ChallengeRemindersItem(
                            challengeId = c.presetId.toString(),
                            enabled = c.isRemindersEnabled,
                            text = app.getStringRes(c.title),
                            position = c.sortOrder,
                            reminders = it.reminders
                                .asSequence()
                                .map { reminder -> ChallengeReminderItem(app, reminder) }
                                .toList(),
                        )
                    }
                    .sortedWith(ChallengeRemindersItem.POSITION_COMPARATOR)
                    .toList()
            }
    }

    // Prepend header
    override fun copyToArrayList(items: List<ReminderViewHolderAdapter<*>>): ArrayList<ReminderViewHolderAdapter<*>> {
        @Suppress("UNCHECKED_CAST")
        return (items.toMutableList() as ArrayList<ReminderViewHolderAdapter<*>>).apply {
            // The header goes in at index 0, so it is always the first row, even when there are no
            // challenges.
            add(
                0,
                ReminderTextItem(text = app.getString(R.string.challenges_reminders_label))
            )
        }
    }

    /**
     * Only a ChallengeReminderItem yields a time; any other item type gives LoadLoading rather
     * than an error, so the picker is never given a model for a non-reminder row.
     */
    override fun getTimeFor(item: ReminderViewHolderAdapter<*>): LoadResult<TimeModel> {
        val timeModel: LoadResult<TimeModel> =
            Results.combine(
                ValidIdAdapter.fetchValidIds(item),
                item.optionalOf()
                    .flatMap {
                        if (it is ChallengeReminderItem) {
                            LoadSuccess(it)
                        } else {
                            LoadLoading
                        }
                    }
                    .map { challenge -> challenge.time }
            ) { id, time ->
                Tuple2(id, time)
            }
                .map { ChallengeReminderTimeModel(it.first, it.second) }
        return timeModel
    }

    override fun switchReminder(item: ReminderViewHolderAdapter<*>) {
        launch {
            val result = Results.combine(
                ValidIdAdapter.fetchValidIds(item),
                item.optionalOf()
                    .flatMap {
                        // Only the group row toggles. The stored value is the inverse of the row's
                        // current enabled flag.
                        if (it is ChallengeRemindersItem) {
                            LoadSuccess(it)
                        } else
                            LoadLoading
                    }
                    .map { !it.enabled }
            ) { presetId, enabled ->
                Tuple2(presetId, enabled)
            }
            // On LoadLoading nothing is written and no scheduling work is enqueued.
            when (result) {
                is LoadLoading -> Unit
                is LoadSuccess -> {
                    val value = result.value
                    repository.setRemindersEnabled(presetId = value.first, enabled = value.second)
                    // The scheduler is enqueued only after the new flag is stored, so a run
                    // started here sees the updated state.
                    val request =
                        OneTimeWorkRequestBuilder<ChallengesRemindersSchedulerWorker>().build()
                    WorkManager.getInstance(app).enqueue(request)
                    AppLogger.tag("ChallengesReminders")
                    AppLogger.debug("Run reminders scheduler worker")
                }
            }
        }
    }

    override fun updateTime(timeModel: TimeModel) {
        launch {
            timeModel.also {
                // Time models of any other type are ignored without writing anything.
                if (it is ChallengeReminderTimeModel) {
                    // Seconds and nanos are dropped so reminders land on whole minutes, for
                    // example 08:30:45.123 is stored as 08:30.
                    repository.setReminderTime(it.id, it.time.withSecond(0).withNano(0))
                    val request =
                        OneTimeWorkRequestBuilder<ChallengesRemindersSchedulerWorker>().build()
                    WorkManager.getInstance(app).enqueue(request)
                    AppLogger.tag("ChallengesReminders")
                    AppLogger.debug("Run reminders scheduler worker")
                }
            }
        }
    }

    companion object {
        const val UNSET_ID = 0
    }
}
