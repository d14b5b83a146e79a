/*
 * Builds the challenge reminders list for the reminders page and writes the user's changes back to
 * the repository. getItemsFlow turns each repository emission for today's date into group rows,
 * each holding its reminder rows, sorted by the position comparator. copyToArrayList then puts a
 * text header first. Toggling a group or editing a time runs in a coroutine, writes to the
 * repository and enqueues a one-time scheduler worker. getTimeFor and switchReminder both need an
 * id from ValidIdAdapter.fetchValidIds and a matching row type, and yield or do nothing when
 * either is missing.
 */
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
import arrow.core.None as LoadLoading
import arrow.core.Option as LoadResult
import arrow.core.Some as LoadSuccess
import kotlin.Pair as Tuple2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber as AppLogger
import arrow.core.toOption
import org.threeten.bp.LocalDate
import app.data.challenge.ChallengeViewRepository as ChallengeRepository
import app.habits.dates.DateLabelFormatter as AppSettings
import app.resources2.getStringRes
import app.ids.ValidIdAdapter

class ChallengesRemindersViewModel(
    application: Application,
    val repository: ChallengeRepository,
    val settings: AppSettings
) : RemindersPageViewModel(application) {
    private val app get() = getApplication<Application>()

    override fun getItemsFlow(): Flow<List<ReminderViewHolderAdapter<*>>> {
        // The date is read once when the flow is built, so the flow keeps observing that day even
        // if the calendar date changes while it is being collected.
        val date = LocalDate.now()
        return repository.observeChallenges(date)
            .map { reminders ->
                reminders
                    .asSequence()
                    .map {
                        val c = it.challenge
                        // The group's expanded state follows the stored reminders-enabled flag,
                        // and its id is the challenge preset id as a string. Each child row
                        // carries both the raw time and the label made by settings.formatTime.
                        ChallengeRemindersItem(
                            itemId = c.presetId.toString(),
                            expanded = c.isRemindersEnabled,
                            title = app.getStringRes(c.title),
                            position = c.sortOrder,
                            items = it.reminders
                                .asSequence()
                                .map { reminder -> ChallengeReminderItem(reminder.id.toString(), reminder.presetId.toString(), reminder.type, reminder.time, settings.formatTime(reminder.time)) }
                                .toList(),
                        )
                    }
                    .sortedWith(ChallengeRemindersItem.POSITION_COMPARATOR)
                    .toList()
            }
    }

    // Prepend header
    override fun copyToArrayList(items: List<ReminderViewHolderAdapter<*>>): ArrayList<ReminderViewHolderAdapter<*>> {
        // toMutableList returns a new ArrayList, so the cast holds, and inserting the header
        // leaves the caller's list unchanged.
        @Suppress("UNCHECKED_CAST")
        return (items.toMutableList() as ArrayList<ReminderViewHolderAdapter<*>>).apply {
            // Index 0 puts the header before every row, so the result has one more entry than
            // items, for example 3 groups give 4 entries.
            add(
                0,
                ReminderTextItem(text = app.getString(R.string.challenges_reminders_label))
            )
        }
    }

    /**
     * Yields Some only when fetchValidIds gives an id and the row is a ChallengeReminderItem. A
     * group row or the header yields None. The model pairs that id with the row's time, under a
     * fixed first argument.
     */
    override fun getTimeFor(item: ReminderViewHolderAdapter<*>): LoadResult<TimeModel> {
        val timeModel: LoadResult<TimeModel> =
            ValidIdAdapter.fetchValidIds(item).flatMap { id ->
                item.toOption()
                    .flatMap {
                        // Any row that is not a single reminder collapses to None (aliased here as
                        // LoadLoading), which ends the chain.
                        if (it is ChallengeReminderItem) {
                            LoadSuccess(it)
                        } else {
                            LoadLoading
                        }
                    }
                    .map { challenge -> challenge.time }
                    .map { time -> Tuple2(id, time) }
            }
                .map { ChallengeReminderTimeModel("a0", it.first, it.second) }
        return timeModel
    }

    override fun switchReminder(item: ReminderViewHolderAdapter<*>) {
        launch {
            // Works like getTimeFor but accepts only ChallengeRemindersItem group rows, pairing
            // the preset id with the row's expanded flag.
            val result = ValidIdAdapter.fetchValidIds(item).flatMap { presetId ->
                item.toOption()
                    .flatMap {
                        // Only the group row toggles. The switch has already set the row's expanded
                        // flag to the new state (CollapseSwitchListener), which is stored as is.
                        if (it is ChallengeRemindersItem) {
                            LoadSuccess(it)
                        } else
                            LoadLoading
                    }
                    .map { it.expanded }
                    .map { enabled -> Tuple2(presetId, enabled) }
            }
            // None leaves the repository untouched and schedules nothing.
            when (result) {
                is LoadLoading -> Unit
                is LoadSuccess -> {
                    val value = result.value
                    // The repository call comes before the enqueue, so the worker is requested
                    // only after the new flag has been passed on.
                    repository.setRemindersEnabled(presetId = value.first, enabled = value.second)
                    // Every toggle builds and enqueues its own one-time request, so several quick
                    // toggles enqueue several workers.
                    val request =
                        OneTimeWorkRequestBuilder<ChallengesRemindersSchedulerWorker>().build()
                    WorkManager.getInstance(app).enqueue(request)
                    // Timber's tag applies only to the next log call on this thread, which is why
                    // it has to come directly before d.
                    AppLogger.tag("ChallengesReminders")
                    AppLogger.d("Run reminders scheduler worker")
                }
            }
        }
    }

    /**
     * Time models of any other type are ignored, with no write and no worker.
     */
    override fun updateTime(timeModel: TimeModel) {
        launch {
            timeModel.also {
                if (it is ChallengeReminderTimeModel) {
                    // Seconds and nanoseconds are zeroed so only whole minutes are stored, for
                    // example 08:30:45.5 becomes 08:30.
                    repository.setReminderTime(it.id, it.time.withSecond(0).withNano(0))
                    val request =
                        OneTimeWorkRequestBuilder<ChallengesRemindersSchedulerWorker>().build()
                    WorkManager.getInstance(app).enqueue(request)
                    AppLogger.tag("ChallengesReminders")
                    AppLogger.d("Run reminders scheduler worker")
                }
            }
        }
    }

    companion object {
        const val UNSET_ID = 0
    }
}
