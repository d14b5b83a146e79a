package app.viewmodel

import android.app.Application
import android.content.res.ColorStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.HabitDataSource
import app.data.habit.ChangeResult
import app.habit.schedule.HabitStatsUpdater
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import app.proposal.ProposalsController
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import arrow.core.getOrElse
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import com.brivirel.productive.ui.screens.habitsLock.HabitCheckableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The free plan's habit limit: the user picks which active habits stay unlocked, up to the
 * segment's habits count limit; the others are locked. "Unlock" opens the paywall instead.
 */
class HabitsLockViewModel(
    application: Application,
    val proposalsController: ProposalsController,
    val habitDataSource: HabitDataSource,
    val segmentConfigHolder: SegmentConfigHolder,
    val habitStatsUpdater: HabitStatsUpdater,
    val preferenceStore: PreferenceStore,
    val habitWriter: CompositeHabitWriter,
) : BaseCoroutineViewModel(application) {

    /** The habits, the ids picked to stay unlocked and the limit of unlocked habits. */
    data class HabitsLockState(val habits: List<HabitEntity>, val selectedIds: Set<ValidId>, val limit: Int)

    /** The banner over the list: whether the picks reach the limit, its tint and its text. */
    data class CompletionState(val enabled: Boolean, val tint: ColorStateList, val text: CharSequence)

    val appContext: Application get() = getApplication()

    fun defaultApp(): Application = appContext

    /** The ids picked so far; every change is published as a copy through [pendingIdsFlow]. */
    val pendingIds = HashSet<ValidId>()
    val pendingIdsFlow = MutableStateFlow<Set<ValidId>>(emptySet())

    private val limit: Flow<Int> = HabitsLimitFlow(segmentConfigHolder.configFlow)
    private val habits: Flow<List<HabitEntity>> = habitDataSource.repository.observeActiveHabits() as Flow<List<HabitEntity>>

    /** "You can keep N habits" with the number highlighted. */
    val limitFlow: LiveData<CharSequence> = SpannedCountFlow(HabitsLimitFlow(segmentConfigHolder.configFlow), this).asLiveData(coroutineContext)
    val habitsFlow: LiveData<List<HabitCheckableItem>> =
        HabitsLockListFlow(combine(habits, pendingIdsFlow, limit) { h, ids, max -> HabitsLockState(h, ids, max) }, this).asLiveData(coroutineContext)
    val completionLockFlow: LiveData<CompletionState> =
        HabitsLockFlow(combine(limit, pendingIdsFlow) { max, ids -> Pair(max, ids.size) }, this).asLiveData(coroutineContext)
    /** The paywall to open, by its source. */
    val events = SingleEventLiveData<String>(false)
    /** The habits were locked: the dialog closes. */
    val lockedLiveData = SingleEventLiveData<String>(false)

    /** A habit row was checked or unchecked. */
    fun launch(item: HabitCheckableItem, checked: Boolean) {
        val id = ValidId.of(item.id).getOrNull() ?: return
        if (checked) pendingIds.add(id) else pendingIds.remove(id)
        // Publish a copy so the flow sees a new value.
        pendingIdsFlow.value = HashSet(pendingIds)
    }

    /** Keeps the picked habits: every other active habit gets a locked version. */
    fun onCancelClick() {
        launch {
            habits.first().filter { it.id !in pendingIds }.forEach { entity ->
                val habit = habitDataSource.getCompositeHabit(entity.id).getOrElse { return@forEach }
                if (habit.isLocked()) return@forEach
                val versions = habitStatsUpdater.recordScheduler.extendLatestVersion(habit.habit, ChangeResult(habit.versions.toList()), false, true)
                habitStatsUpdater.save(habit.copy(versions = versions.items.toMutableList()))
            }
            habitWriter.track("Habits Lock Continue")
            lockedLiveData.postValue("Habits Lock")
        }
    }

    fun onUnlockClick() {
        events.setValue("Habits Lock")
    }

    /** The dialog is gone: the next proposal may show. */
    fun onReady() {
        proposalsController.unlock("HABITS_LOCK")
    }
}
