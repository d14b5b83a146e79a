package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData
import app.analytics2.AnalyticsTracker
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.schedule.ui.OnboardingStore
import app.schedule.ui.ReminderSettings
import app.session.SessionTracker
import app.zenrotec.SelectingFlowCollector
import app.habits.dates.DateRange
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.challenge.RecordSortComparator
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.records.HeaderRecordItem
import com.brivirel.productive.ui.screens.records.RecordItem
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import util.option.ChallengePromiseState
import util.option.Option

/**
 * Base for records screens bound to one fixed date. Subclasses supply the records through
 * itemsFlow().
 */
abstract class RecordsBaseViewModel(
    app: Application,
    private val analytics: AnalyticsTracker,
    protected val sessionTracker: SessionTracker,
    protected val habitStatsUpdater: HabitStatsUpdater,
    protected val habitStatsCounter: HabitStatsCounter,
    val timeOfDayChecker: TimeOfDayChecker,
    val reminderSettings: ReminderSettings,
    protected val startDateProvider: StartDateProvider,
    protected val unitFormatter: UnitFormatter,
    protected val unitValueFormatter: UnitValueFormatter,
    protected val statusResolver: StatusResolver,
    val onboardingStore: OnboardingStore,
    val date: LocalDate
) : TimeOfDayHabitsViewModel<HeaderRecordItem>(app, timeOfDayChecker) {

    val promiseState = MutableStateLiveData<ChallengePromiseState<Any>>(false)
    val habitIdLiveData = MutableLiveData<ValidId>()
    val dateLiveData = MutableStateLiveData<LocalDate>(false)
    val navigationState = MutableStateLiveData<ChallengePromiseState<Any>>(false)

    // Items are re-subscribed on every session state, starting with the current one
    override val itemsData: LiveData<List<SwipeItem>>
        get() {
            // Every read of itemsData builds a new chain and a new subscription. LATEST keeps only
            // the newest session state if the consumer falls behind.
            return Observable.merge(Observable.just(sessionTracker.currentState), sessionTracker.observeSession())
                .map { it == SessionTracker.State.ACTIVE }
                .toFlowable(BackpressureStrategy.LATEST)
                .toLiveData()
                .switchMap {
                    ItemsFlow(itemsFlow())
                        .asLiveData()
                }
        }

    /**
     * Only a RecordItem whose record id and record view both resolve posts a payload. Any other
     * click does nothing.
     */
    override fun clickItem(item: IdentifiedItem<*>, position: Int) {
        launch {
            optionalOf(item)
                .optionalFlatMap { if (it is RecordItem) Option.Some(it) else Option.None }
                .optionalFlatMap { optionalOf(it.recordId) }
                .optionalFlatMap { RecordViewArranger(habitStatsUpdater).getHabitRecordView(it) }
                .handle(
                    onNone = {}
                ) {
                    // The second argument is true only for one-time habits.
                    val payload = DetailsPayload(
                        it.habitId,
                        it.repeat == Repeat.ONE_TIME,
                        it.color,
                        it.id
                    )
                    // postValue works from the coroutine's thread. If several posts land before
                    // the main thread runs, only the last is delivered.
                    payloadState.postValue(payload to position)
                }
        }
    }

    /**
     * The key joins position and range, so position 2 and "8-12" give "2_8-12". The result is
     * always Some, so every section gets a header.
     */
    override fun createTimeSection(
        timeOfDay: TimeOfDay,
        position: Int,
        timeRange: String,
        showLabel: Boolean
    ): Option<HeaderRecordItem> {
        return Option.Some(
            HeaderRecordItem(
                "${position}_$timeRange",
                timeRange,
                timeOfDay,
                showLabel
            )
        )
    }

    /**
     * Called again after each session emission, so it must return a fresh flow every time.
     */
    protected abstract fun itemsFlow(): Flow<List<SwipeItem>>

    // Emits every list of the upstream sorted for display
    private class ItemsFlow(
        private val upstream: Flow<List<SwipeItem>>
    ) : Flow<List<SwipeItem>> by upstream {

        // Only collect is overridden. Every list goes through the sort before reaching the
        // collector.
        override suspend fun collect(collector: FlowCollector<List<SwipeItem>>) {
            upstream.collect(ItemsFlowCollector(collector))
        }

        private class ItemsFlowCollector(private val downstream: FlowCollector<List<SwipeItem>>) :
            FlowCollector<List<SwipeItem>> {

            override suspend fun emit(value: List<SwipeItem>) {
                // sortedWith returns a new list, so the upstream list keeps its order.
                downstream.emit(value.sortedWith(RecordSortComparator(1)))
            }
        }

    }

    fun getRecordsData(): SelectingFlowCollector {
        val rangeLastDay = DateRange.of(date)
        // countActionedDays covers the range from DateRange.of(date). debounce(150) lets a burst
        // of count changes through as one value after 150 ms of quiet. A new count restarts the
        // stats listener.
        val upstream = habitStatsCounter.recordDao
            .countActionedDays(rangeLastDay.min, rangeLastDay.max)
            .debounce(150)
            .switchFlow { days ->
                habitStatsCounter.listenChallengesStats()
                    .map { stats ->
                        listOf(
                            stats.record.countWeeks,
                            stats.record.countMonths,
                            stats.record.countYears
                        )
                            .map { date.dayOfYear - startDateProvider.getStartDay() + 1 }
                            .map { days to it }
                    }
            }
        return SelectingFlowCollector(upstream, this)
    }
}
