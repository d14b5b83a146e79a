/*
 * Dispatches one Function1 call by the kind code fixed at construction, with intent as the
 * receiver and input as the argument. Code 0 turns a HabitEditor and its ValidatedHabit into a
 * CompositeHabit. It builds the HabitEntity, then either makes one open-ended first version or
 * passes the edited versions to the preset's createVersions. Codes 1 to 7 forward the input to an
 * owner action, an index holder or a fragment callback. Any other code loads the habit with its
 * versions as of now, wrapped as an optional. Both casts are unchecked, so a mismatched intent or
 * input throws ClassCastException.
 */
package app.habit.schedule

import android.graphics.Rect
import app.core.ext.asOptional
import app.core.id.DefaultIdFactory
import app.core.option.ChangeResult
import app.ui.owner.OwnerLabel
import app.ui.owner.ScopeOwner
import app.ui.owner.actions.OwnerActions
import state.compose.IndexProvider
import app.ui.viewmodel.AwardViewModel
import app.viewmodel.HabitsViewModel
import app.util.time.DateTimeUtils
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingBuildingFragment
import com.brivirel.productive.ui.screens.records.RecordsPageFragment
import com.brivirel.productive.ui.screens.statistics.StatisticsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * intent is cast differently in each branch, so one instance serves only the receiver type of its
 * kind.
 */
class HabitFunction(private val intent: Any?, private val kind: Int) : Function1<Any?, Any?> {

    override operator fun invoke(input: Any?): Any {
        return when( kind) {
            0 -> {
                // The name, icon, color and masks come from the validated input. Ids, timestamps,
                // pauses and reminders come from the editor.
                val v4 = input as HabitEditor.ValidatedHabit
                val habitEditor = intent as HabitEditor
                val version4 = habitEditor.id
                val version3 = habitEditor.presetId
                val editor2 = habitEditor.createdAt
                val editor = habitEditor.initializedAt
                val version2 = v4.name
                val version = v4.icon
                val icon = v4.color
                // These arguments are positional, so their order must follow the HabitEntity
                // constructor: id, presetId, name, icon, color, createdAt, initializedAt, false,
                // alwaysFree.
                val entity = HabitEntity(version4,version3,version2,version,icon,editor2,editor,false,habitEditor.alwaysFree)
                val snapshot5: List<HabitVersionEntity> = habitEditor.versions
                // No existing versions means a first version is built here. Otherwise
                // createVersions decides the versions.
                val editor1: ChangeResult<HabitVersionEntity> = if (snapshot5.isEmpty()) {
                    val d4 = habitEditor.presetLazy.value
                    val snapshot = habitEditor.snapshot
                    val repeat = snapshot.repeat
                    val oneTimeDate = snapshot.oneTimeDate
                    val unitsGoal = snapshot.unitsGoal
                    val enabled = unitsGoal.enabled
                    val unitOfMeasurement = unitsGoal.unitOfMeasurement
                    val goal = unitsGoal.goal
                    val finiteGoal = snapshot.finiteGoal
                    val finiteGoalEnabled = finiteGoal.enabled
                    val finiteGoalType = finiteGoal.type
                    // The type decides the meaning of the target. For DATE it is an epoch day
                    // (1970-01-11 gives 10); for any other type it is the count goal as a Long.
                    val goalAmount: Long = if (finiteGoalType == FiniteGoalType.DATE)
                        finiteGoal.dateGoal.toEpochDay()
                    else
                        finiteGoal.countGoal.toLong()
                    // The first version gets a fresh id from the preset's id sequence. It runs
                    // from the aligned start to the end of LocalDate.MAX's day, so it has no
                    // practical end.
                    val habitVersionEntity = HabitVersionEntity(
                        id = DefaultIdFactory.nextId(
                            d4.idSequence
                        ),
                        habitId = entity.id,
                        repeat = repeat,
                        daysMask = v4.repeatMask,
                        timeOfDayMask = v4.timeOfDayMask,
                        oneTimeDate = oneTimeDate,
                        startDate = d4.dayStartProvider.getDayStartHour(entity.id, LocalDate.now()).let {
                            // The day start hour for this habit and today is used twice: to map
                            // the current time onto the habit's day, and to align the start date
                            // to that day.
                            HabitDayBounds.alignStart(
                                entity,
                                it,
                                HabitDayBounds.toHabitDayTime(entity, it, LocalDateTime.now())
                            )
                        },
                        endDate = DateTimeUtils.atEndOfDay(LocalDate.MAX),
                        unitsGoalEnabled = enabled,
                        unitOfMeasurement = unitOfMeasurement,
                        goal = goal,
                        finiteGoals = finiteGoalEnabled,
                        finiteGoalsTargetType = finiteGoalType,
                        finiteGoalsTarget = goalAmount,
                        useTimer = false,
                    )
                    // A single new version with an empty second list.
                    ChangeResult(
                        habitVersionEntity,
                        emptyList()
                    )
                } else {
                    // This branch reads the same snapshot fields as the first one; only the way
                    // the versions are produced differs.
                    val d4 = habitEditor.presetLazy.value
                    val snapshot = habitEditor.snapshot
                    val repeat = snapshot.repeat
                    val oneTimeDate = snapshot.oneTimeDate
                    val unitsGoal = snapshot.unitsGoal
                    val enabled = unitsGoal.enabled
                    val unitOfMeasurement = unitsGoal.unitOfMeasurement
                    val goal = unitsGoal.goal
                    val finiteGoal = snapshot.finiteGoal
                    val finiteGoalEnabled = finiteGoal.enabled
                    val finiteGoalType = finiteGoal.type
                    val goalAmount: Long = if (finiteGoalType == FiniteGoalType.DATE)
                        finiteGoal.dateGoal.toEpochDay()
                    else
                        finiteGoal.countGoal.toLong()
                    // applyNow is true only for ONE_TIME habits. For every other repeat it is
                    // false.
                    d4.createVersions(
                        entity = entity,
                        repeat = repeat,
                        daysMask = v4.repeatMask,
                        timeOfDayMask = v4.timeOfDayMask,
                        oneTimeDate = oneTimeDate,
                        unitsGoalEnabled = enabled,
                        unitOfMeasurement = unitOfMeasurement,
                        goal = goal,
                        finiteGoalsEnabled = finiteGoalEnabled,
                        finiteGoalsTargetType = finiteGoalType,
                        finiteGoalsTarget = goalAmount,
                        useTimer = false,
                        editingVersions = ChangeResult(snapshot5),
                        applyNow = habitEditor.snapshot.repeat == Repeat.ONE_TIME
                    )
                }
                // Only the versions come from the branch above. Pauses and reminders are taken
                // from the editor unchanged.
                CompositeHabit(
                    habit = entity,
                    habitVersions = editor1.items,
                    habitPauses = habitEditor.pauses,
                    reminders = habitEditor.reminders
                )
            }
            1 -> {
                val label = input as OwnerLabel
                // The label action runs on the IO dispatcher in a new scope that nothing cancels.
                // The call returns Unit without waiting for it.
                CoroutineScope(Dispatchers.IO).launch(block = OwnerActions.LabelCoroutine(intent as ScopeOwner, label, null))
                Unit
            }
            // Code 2 forwards an Int index and returns whatever setIndex returns.
            2 -> {
                (intent as IndexProvider).setIndex(input as Int)
            }
            3 -> {
                // Code 3 passes award data to the fragment's static handler.
                ChallengeCompletionAwardFragment.onAwardState(intent as ChallengeCompletionAwardFragment, input as AwardViewModel.AwardData)
            }
            // Code 4 passes the finite goal to the fragment's handler.
            4 -> HabitFiniteGoalFragment
                .onFiniteGoalChanged(intent as HabitFiniteGoalFragment, input as HabitEditor.FiniteGoal)
            5 -> {
                // The Pair's element types are not checked here; the handler receives them as they
                // are.
                OnboardingBuildingFragment.onProgress(intent as OnboardingBuildingFragment, input as Pair<*, *>)
            }
            6 -> {
                // Code 6 forwards the visible Rect to the records page.
                RecordsPageFragment
                   .onVisibleRect(intent as RecordsPageFragment, input as Rect)
            }
            7 -> {
                // Code 7 forwards the selected date to the statistics screen.
                StatisticsFragment
                    .onDateSelected(intent as StatisticsFragment, input as LocalDate)

            }
            else -> {
                ((intent as HabitsViewModel).detailsUseCase
                    .loadHabitWithVersions(input as ValidId, LocalDateTime.now()))
                    .asOptional()
            }
        }
    }
}
