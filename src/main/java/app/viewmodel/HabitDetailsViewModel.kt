package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.HabitStatsUpdater
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DailyHabitStats
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.new_habit.EditorPayload
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * The habit details screen of one habit ([args]): its header, its state (editable, locked,
 * deleted), its streak and done rate, and the edit, pause, resume and clear-history actions.
 */
class HabitDetailsViewModel(
    application: Application,
    val statsCounter: HabitStatsCounter,
    val habitDataSource: HabitDataSource,
    val streakCounter: DailyStatsCounter,
    val habitStatsUpdater: HabitStatsUpdater,
    val preferenceStore: PreferenceStore,
    val analytics: CompositeHabitWriter,
    val args: DetailsPayload
) : BaseCoroutineViewModel(application) {

    enum class HabitDetailsEvent { EDITABLE, LOCKED, DELETED }

    /** The current streak and the number of actioned days without a skip. */
    data class Streak(val count: Int, val actionedDays: Int)

    /** The done rate in percent and the number of done records. */
    data class Stats(val percent: Int, val doneCount: Int)

    /** The latest state, set before it is published. */
    var state: HabitDetailsEvent = HabitDetailsEvent.EDITABLE

    private val habitFlow: Flow<CompositeHabit> = (habitDataSource.repository.observeHabit(args.habitId) as Flow<CompositeHabit?>).filterNotNull()

    private val statsFlow: Flow<List<DailyHabitStats>>
        get() = statsCounter.statsDao.observeDailyHabitStats(args.habitId, LocalDate.now().atStartOfDay()) as Flow<List<DailyHabitStats>>

    val habit: LiveData<CompositeHabit> = habitFlow.asLiveData(coroutineContext)
    val mode: LiveData<HabitDetailsEvent> = HabitDetailsMapFlow(habitFlow, this).asLiveData(coroutineContext)
    val streak: LiveData<Streak> = flow { statsFlow.collect(HabitDetailsStreakCollector<Any>(this, this@HabitDetailsViewModel)) }.asLiveData(coroutineContext)
    val stats: LiveData<Stats> = flow { statsFlow.collect(HabitProgressMapCollector<Any>(this, this@HabitDetailsViewModel)) }.asLiveData(coroutineContext)

    /** The editor to open and the section to show in it. */
    val editEvent = SingleEventLiveData<Pair<EditorPayload, ShowSection>>(false)
    /** The history was cleared. */
    val updated = SingleEventLiveData<Unit>(false)
    /** The habit was paused. */
    val paused = SingleEventLiveData<Unit>(false)

    /** Opens the editor on [section]; only an editable habit can be edited. */
    fun edit(section: ShowSection) {
        if (state == HabitDetailsEvent.EDITABLE) {
            editEvent.setValue(Pair(EditorPayload(args.habitId, InvalidId(), args.isOneTime), section))
        }
    }

    /** The pause is stored before tracking, and paused is published last. */
    fun pause() {
        launch {
            habitStatsUpdater.updatePausesById(args.habitId, true)
            analytics.track("Pause")
            paused.postValue(Unit)
        }
    }

    fun resume() {
        launch { HabitResumeAction(this@HabitDetailsViewModel)(this) }
    }

    fun clearHistory() {
        launch { HabitClearHistoryContinuation(this@HabitDetailsViewModel)() }
    }
}
