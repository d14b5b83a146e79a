package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.CompositeHabitWriter
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData as MutableStateLiveData
import app.bitmask.BitMaskUtils
import app.core.ChallengePromiseState
import app.core.newChallengePromiseState
import arrow.core.None
import arrow.core.Option as LoadResult
import app.data.challenge.HabitDataSource
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.HabitEditor
import app.habit.schedule.HabitStatsUpdater
import app.schedule.ui.RepeatCountMapper
import app.schedule.ui.RepeatIconMapper
import app.schedule.ui.TimeOfDaySettings
import app.challenge2.SubsHook
import app.challenge2.ThresholdCheck
import app.proposal.ProposalsController
import app.util.IdSequence
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.UnitOfMeasurement
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import com.brivirel.productive.data.model.ValidId

class NewHabitViewModel(
    application2: Application,
    dispatcherProvider: CoroutineDispatcher,
    val habitRepository: HabitStatsUpdater,
    val habitVersionRepository: HabitDataSource,
    val reminderRepository: HabitStatsCounter,
    val unitRepository: IdSequence,
    val dateValidator: RepeatCountMapper,
    val durationFactory: RepeatIconMapper,
    val premiumToggleTransformer: ThresholdCheck,
    val habitSettingsTransformer: CompositeHabitWriter,
    val habitRemindersTransformer: Any?,
    val weekDaySelectFunction: Any?,
    val habitUnitsComposer: HabitEditorStateMapper,
    val habitTimeOfDayComposer: TimeOfDaySettings,
    val habitValueComposer: ProposalsController,
    val habitGoalsComposer: SubsHook
) : BaseCoroutineViewModel(application2, dispatcherProvider) {

    /**
     * Both must be assigned before use. setStartDate and updateRepeatFlag read currSnapshot, and
     * an early call throws UninitializedPropertyAccessException.
     */
    lateinit var habitEditor: HabitEditor
    lateinit var currSnapshot: HabitEditor.Snapshot

    val titleLiveData = MediatorLiveData<String>()
    val repeatLiveData = MediatorLiveData<HabitEditor.Customization>()
    val countLiveData = MediatorLiveData<Int>()
    val repeatTypeLiveData = MediatorLiveData<HabitEditor.UnitsGoal>()
    val intervalLiveData = MediatorLiveData<Int>()
    val weekdaysLiveData = MediatorLiveData<List<Int>>()
    val notesLiveData = MediatorLiveData<String?>()
    val colorLiveData = MediatorLiveData<Int>()
    val unitLabelLiveData = MediatorLiveData<String?>()
    val unitIdLiveData = MediatorLiveData<Int?>()
    val goalLiveData = MediatorLiveData<Int>()
    val unitNameLiveData = MediatorLiveData<String?>()
    val monthlyTextLiveData = MediatorLiveData<String>()
    val repeatFlagLiveData = MediatorLiveData<Int>()
    val bitMaskLiveData = MediatorLiveData<BitMask>()
    val unitTypeLiveData = MediatorLiveData<HabitEditor.FiniteGoal>()
    val unitPairLiveData = MediatorLiveData<Pair<Int, UnitOfMeasurement?>>()
    val startDateLiveData = MediatorLiveData<LocalDate>()
    val remindersLiveData = MediatorLiveData<List<HabitReminderEntity>>()
    val titleEvent = MutableStateLiveData<LocalDate>(false)
    val dateEvent = MutableStateLiveData<LocalDate>(false)
    val showSectionEvent = MutableStateLiveData<ShowSection>(false)
    val countEvent = MutableStateLiveData<Int>(false)
    val messageEvent = MutableStateLiveData<ChallengePromiseState<Any>>(false)
    val saveEvent = MutableStateLiveData<Pair<CompositeHabit, Int>>(false)
    val weekdayEvent = MutableStateLiveData<Triple<Boolean, Boolean, Boolean>>(false)
    val monthEvent = MutableStateLiveData<Triple<Boolean, Boolean, Boolean>>(false)
    val reminderEvent = MutableStateLiveData<Triple<Boolean, Boolean, Boolean>>(false)
    /** The paywall to open, by its source: a new habit past the free plan's limit. */
    val limitEvent = MutableStateLiveData<String>(false)
    /**
     * Set true by setStartDate.
     */
    var dateChanged = false
    /**
     * Starts as Loading until a snapshot is stored.
     */
    var snapshotState: LoadResult<HabitEditor.Snapshot> = None

    /**
     * A goal is measurable when the habit counts units towards a goal.
     */
    fun isGoalMeasurable(unitsGoal: HabitEditor.UnitsGoal): Boolean = unitsGoal.enabled

    /** The name, icon and colour, as the editor's customization screen reads them. */
    val customization: LiveData<HabitEditor.Customization> get() = repeatLiveData

    /** The name field's focus, keyboard and error flags (set when a save finds no name). */
    val customizationPageState: LiveData<Triple<Boolean, Boolean, Boolean>> get() = weekdayEvent

    /** Takes the customization screen's result; the editor's tint follows its colour. */
    fun setPendingResult(customization: HabitEditor.Customization) {
        currSnapshot.customization = customization
        customization.color.onSome { countLiveData.value = it.v }
    }

    /** Takes the time of day screen's mask. */
    fun launchUpdate(timesOfDayMask: BitMask) = UpdateTimesOfDayMaskCoroutine(this, timesOfDayMask)()

    /** The finite goal, as the editor's finite goal screen reads it. */
    val finiteGoal: LiveData<HabitEditor.FiniteGoal> get() = unitTypeLiveData

    /** The count goal's number and unit (set at the init and at each count goal change), which the finite goal screen counts in. */
    val goalWithUnit: LiveData<Pair<Int, UnitOfMeasurement?>> get() = unitPairLiveData

    /** The habit's colour, which the editor's screens tint themselves with. */
    val tintColor: LiveData<Int> get() = countLiveData

    /** The finite goal field's focus, keyboard and error flags (set when a save finds it wrong). */
    val focusRequest: LiveData<Triple<Boolean, Boolean, Boolean>> get() = reminderEvent

    /** A request to open the date picker on a date. */
    val datePickerRequest: MutableLiveData<LocalDate> get() = dateEvent

    /** The one-time task's date, as its date screen shows it. */
    val oneTimeDate: LiveData<LocalDate> get() = startDateLiveData

    /** A picked date that moves a stored task, to confirm before it is taken (setStartDate). */
    val confirmDateChange: MutableLiveData<LocalDate> get() = titleEvent

    /** A habit not stored yet: a stored one has its versions. */
    val isNewHabit: Boolean get() = habitEditor.versions.isEmpty()

    /** The reminders screen's changes to the habit's reminders. */
    fun addReminder(time: LocalTime) {
        launch { with(AddReminderCoroutine()) { addReminderCoroutine(time) } }
    }

    fun updateReminder(id: ValidId, time: LocalTime) {
        launch { NewHabitReminderUpdate(this@NewHabitViewModel, id, time)() }
    }

    fun removeReminder(id: ValidId) = RemoveReminderCoroutine(this, id)()

    fun updateRemindersEnabled(enabled: Boolean) {
        launch { EnableRemindersAction(this@NewHabitViewModel, enabled)(this) }
    }

    /** Takes the finite goal screen's goal. */
    fun initSnapshot(goal: HabitEditor.FiniteGoal) = UpdateFiniteGoalContinuation(this, goal).run()

    /** The repeat screen's period button (daily, weekly or monthly) and its choices, as buttons to check. */
    val repeatCheckedId: LiveData<Int> get() = intervalLiveData
    val checkedIdsDailyMask: LiveData<List<Int>> get() = weekdaysLiveData
    val checkedIdWeeklyMask: LiveData<Int> get() = colorLiveData
    @Suppress("UNCHECKED_CAST")
    val checkedIdMonthlyMask: LiveData<Int> get() = unitIdLiveData as LiveData<Int>
    val checkedIdDecadeOfMonthMask: LiveData<Int> get() = goalLiveData
    val weeklyPeriodLabelText: LiveData<String?> get() = notesLiveData
    val monthlyPeriodLabelText: LiveData<String> get() = monthlyTextLiveData
    val monthlyPeriodLabelTextWithDay: LiveData<String?> get() = unitNameLiveData

    /** Takes the repeat screen's period, weekly and monthly choices (the daily days: updateDailyFlags). */
    fun updateRepeatCheckedId(checkedId: Int) {
        launch { UpdateRepeatFlagsCoroutine(this@NewHabitViewModel, checkedId)() }
    }

    fun updateWeeklyFlags(checkedId: Int) {
        launch { UpdateWeeklyFlagsCoroutine(this@NewHabitViewModel, checkedId)() }
    }

    fun updateMonthlyFlags(countOptionId: Int, positionOptionId: Int) =
        UpdateMonthlyFlagsContinuation(this, countOptionId, positionOptionId).run()

    /** Takes the count goal screen's goal. */
    fun updateUnitsGoal(goal: HabitEditor.UnitsGoal) = UpdateUnitsGoalJob(this, goal).run()

    /**
     * This updates the snapshot, the observable date and the change flag together; the picked date
     * comes on the view model's dispatcher, so the date is posted.
     */
    fun setStartDate(date: LocalDate) {
        currSnapshot.oneTimeDate = date
        startDateLiveData.postValue(date)
        dateChanged = true
    }

    /**
     * Weekly and monthly give 1. Every other repeat, including null, gives 0.
     */
    fun updateRepeatFlag() {
        repeatFlagLiveData.postValue(
            when (currSnapshot.repeat) {
                Repeat.WEEKLY,
                Repeat.MONTHLY -> 1
                else -> 0
            }
        )
    }

    /**
     * START is checked before MIDDLE and MIDDLE before END, so a mask holding several of them is
     * labelled by the first match.
     */
    fun getMonthlyRepeatLabel(bitMask: BitMask): String {
        val context = getApplication<Application>()
        val str = when {
            BitMaskUtils.contains(bitMask, Repeat.Monthly.START) -> context.getString(2132018262)
            BitMaskUtils.contains(bitMask, Repeat.Monthly.MIDDLE) -> context.getString(2132017763)
            BitMaskUtils.contains(bitMask, Repeat.Monthly.END) -> context.getString(2132017520)
            else -> ""
        }

        // With no matching part, an empty string is returned without applying the template.
        return if (str.isNotEmpty()) {
            context.resources.getString(2132017505, str)
        } else ""
    }

    /**
     * Validates the current snapshot and, when valid, asks for the save (saveEvent) for the
     * given destination; an invalid field scrolls its section into view.
     */
    fun saveRequest(destinationId: Int) {
        launch { saveHabitCoroutine(destinationId) }
    }

    /**
     * Saves the confirmed habit, tracks it and reschedules reminders; destinationId is posted
     * to countEvent so the editor pops back to where it was opened from.
     */
    fun confirmSave(habit: CompositeHabit, destinationId: Int) {
        launch { NewHabitConfirmSave(habit, this@NewHabitViewModel, destinationId)(this) }
    }

    /**
     * The stored habit is looked up by the same id as the incoming habit.
     */
    suspend fun validateAndSave(habit: CompositeHabit, flags: Int) {
        // habit with same id existed in db
        val existedHabit = habitVersionRepository.getCompositeHabit(habit.habit.id)
        // The check is made for one habit, passing the habit's alwaysFree flag: over the free
        // limit, a new habit is not saved and the paywall opens, a task's or a habit's
        // (as SaveValidLimitCoroutine does).
        val overLimit = premiumToggleTransformer.isWithinLimit(1, habit.habit.alwaysFree)
        if (overLimit && existedHabit is None) {
            limitEvent.postValue(if (currSnapshot.repeat === Repeat.ONE_TIME) "Task limit" else "Habit Limit Custom")
            messageEvent.postValue(newChallengePromiseState())
            return
        }
        saveEvent.postValue(Pair(habit, flags))
    }
}
