package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.analytics2.CompositeHabitWriter
import app.data.challenge.HabitDataSource
import app.data.challenge.RecordHolder
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.habits.dates.endOfDay
import app.habits.dates.startOfDay
import app.ids.IdentifiedItem
import app.prefs3.SingleEventLiveData
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.session.SessionTracker
import app.strings2.SwipeItem
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.billy.android.swipe.SwipeConsumer
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.HabitRecordView
import com.brivirel.productive.ui.screens.challenge.RecordSortComparator
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem as HeaderRecordItem
import com.brivirel.productive.ui.screens.records.RecordItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * Base for records screens bound to one fixed date. Subclasses supply the records through
 * itemsFlow().
 */
abstract class RecordsBaseViewModel(
    val app: Application,
    val analytics: CompositeHabitWriter,
    protected val sessionTracker: SessionTracker,
    val habitStatsUpdater: HabitStatsUpdater,
    val habitDataSource: HabitDataSource,
    val recordHolder: RecordHolder,
    val timeOfDayChecker: TimeOfDayChecker,
    protected val startDateProvider: StartDateProvider,
    val unitFormatter: UnitFormatter,
    val progressFormatter: UnitValueFormatter,
    protected val statusResolver: StatusResolver,
    val onboardingStore: OnboardingStore,
    val date: LocalDate
) : TimeOfDayHabitsViewModel<HeaderRecordItem>(app, timeOfDayChecker) {

    val dateLiveData = MutableLiveData<LocalDate>()
    /** A tapped record: its details payload and row position. */
    val habitDetailsEvent: SingleEventLiveData<Pair<DetailsPayload, Int>> get() = payloadState
    val skipEvent = SingleEventLiveData<Unit>(false)
    /** The habit whose record was just checked, for the congratulation pop-ups. */
    val popupIdEvent = SingleEventLiveData<ValidId?>(false)
    /** The date whose records just changed: the pop-up controller checks what it earns. */
    val popupDateEvent = SingleEventLiveData<LocalDate>(false)
    /** A record was marked done: the "done" sound plays. */
    val mediaPlayEvent = SingleEventLiveData<Unit>(false)

    override fun observeItems(): LiveData<List<SwipeItem>> = itemsFlow().asLiveData(coroutineContext)

    /** The records of [date], each paired with whether its time of day is now, mapped to rows. */
    protected open fun itemsFlow(): Flow<List<SwipeItem>> {
        val records = recordHolder.dao.observeRecordsInRange(date.startOfDay(), date.endOfDay()) as Flow<List<HabitRecordView>>
        return flow {
            val rows = this
            records.collect(RecordsTodayMapper(FlowCollector { pairs ->
                // Rows are grouped under their headers (in header order), then in the rows' own order (RecordSortComparator(1)).
                RecordsMapCollector<List<Pair<Boolean, HabitRecordView>>>(FlowCollector { rows.emit(it.sortedWith(RecordSortComparator(1))) }, this@RecordsBaseViewModel)
                    .emit(pairs)
            }, this@RecordsBaseViewModel))
        }
    }

    /**
     * Only a RecordItem whose record view resolves posts a payload. Any other click does nothing.
     */
    override fun bindItem(item: IdentifiedItem<*>, position: Int) {
        if (item !is RecordItem) return
        launch {
            val id = ValidId.of(item.id).getOrNull() ?: return@launch
            val record = recordHolder.dao.findRecordById(id) ?: return@launch
            // The second argument is true only for one-time habits.
            val payload = DetailsPayload(record.habitId, record.repeat == Repeat.ONE_TIME, record.color, record.id)
            payloadState.postValue(payload to position)
        }
    }

    /**
     * A swipe from the left ([SwipeConsumer.DIRECTION_LEFT], a swipe right) marks the record done
     * and adds [amount] to a count goal's progress; from the right it skips (the first skip opens
     * the "tap to continue" overlay). Swiping a done record
     * left or a skipped one right undoes it, as does a negative [amount] (a count's "-N" or undo
     * button), which takes that much progress back.
     */
    fun onItemSwiped(item: RecordItem, direction: Int, amount: Int) {
        launch {
            val id = ValidId.of(item.id).getOrNull() ?: return@launch
            val status = item.status
            when {
                status == Status.DONE && direction == SwipeConsumer.DIRECTION_RIGHT ||
                        status == Status.SKIPPED && direction == SwipeConsumer.DIRECTION_LEFT || amount < 0 ->
                    habitStatsUpdater.updateRecordStatus(id, None, minOf(amount, 0))
                direction == SwipeConsumer.DIRECTION_LEFT -> {
                    habitStatsUpdater.updateRecordStatus(id, Some(Status.DONE), amount)
                    mediaPlayEvent.postValue(Unit)
                    popupIdEvent.postValue(recordHolder.dao.findRecordById(id)?.habitId)
                }
                direction == SwipeConsumer.DIRECTION_RIGHT -> {
                    habitStatsUpdater.updateRecordStatus(id, Some(Status.SKIPPED), 0)
                    // The first skip opens the "tap to continue" overlay (the other version's follow-up job).
                    handleOnboardingSkipCompleted()
                }
            }
            dateLiveData.postValue(date)
            popupDateEvent.postValue(date)
        }
    }

    /**
     * The key joins position and range, so position 2 and "8-12" give "2_8-12". The result is
     * always Some, so every section gets a header.
     */
    override fun createTimeSection(
        timeOfDay: TimeOfDay,
        position: Int,
        caption: String,
        isSelectionMode: Boolean
    ): Option<HeaderRecordItem> = Some(HeaderRecordItem("${position}_$caption", caption, timeOfDay, isSelectionMode))
}
