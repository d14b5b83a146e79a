/*
 * Dispatches one call on kind to one of eleven branches, casting the untyped target and argument
 * to the types that branch needs, so a mismatched pair fails with ClassCastException. Kind 0
 * builds the challenge-habit links for a preset challenge, and kind 1 tests whether a record falls
 * in a pause. Kinds 2 to 7 pass the argument to a screen callback and return its result. Kind 8
 * looks up a date's value, kind 9 loads a records page, and any other kind selects a challenge
 * list item.
 */
package app.habit.schedule

import androidx.lifecycle.viewModelScope
import app.calendar.valueForDate
import app.challenge.list.ChallengeListItem
import app.challenge.list.ChallengeListViewModel
import app.ids.IdFactory
import app.util.change.ChangeResult
import app.viewmodel.RecordsPageViewModel
import app.viewmodel.StatisticsViewModel
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity
import com.brivirel.productive.data.model.entity.ChallengeHabitEntity
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import com.brivirel.productive.ui.screens.statistics.StatisticsFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import org.threeten.bp.LocalDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DispatchFunction2(val target:Any, val kind:Int): Function1<Any, Any?> {
    override fun invoke(p1:Any): Any? {
        return when(kind) {
            0 -> { p1 as ChallengeEntity
                target as ChallengeScope
                // The preset list must start with a ChallengeTemplateEntity, and every later entry
                // is a habit template. The first entry and each template get a
                // ChallengeHabitEntity linked to p1.id, with its own fresh id and that entry's
                // repeat mask. An empty list throws before any entity is made.
                val preset = target.repository.getPreset(p1.presetId)
                val habits = preset[0] as ChallengeTemplateEntity
                val habitTemplates = preset.drop(1)
                val idSequence = target.habitFactory.idSequence
                val ch = ChallengeHabitEntity(
                    id = IdFactory.create(idSequence),
                    habitId = habits.id,
                    challengeId = p1.id,
                    repeatMask = habits.repeatMask
                )
                val chs = habitTemplates.map {
                    ChallengeHabitEntity(
                        id = IdFactory.create(idSequence),
                        habitId = it.id,
                        challengeId = p1.id,
                        repeatMask = it.repeatMask
                    )
                }
                ChangeResult(ch, chs)
            }
            1 -> { p1 as HabitPauseEntity
                target as HabitRecordEntity
                val start = p1.start
                val endInclusive = p1.endInclusive
                val date = target.dateTime
                // Both pause ends are inclusive: with a pause from the 3rd to the 5th, a record
                // dated the 5th counts as paused.
                date >= start && date <= endInclusive
            }
            2 -> {
                target as HabitDetailsFragment
                target.onDeleteHabitRequested(p1 as DetailsPayload)
            }
            3 -> {
                target as HabitFiniteGoalFragment
                target.onErrorChanged(p1 as Int?)
            }
            4 -> { target as HabitRemindersFragment
                target.onRemindersList(p1 as List<HabitReminderEntity>)
            }
            5 -> { target as RecordsBaseFragment
                target.onHabitDetailsRequested(p1 as OnboardingStep)
            }
            6 -> {
                target as StatisticsFragment
                target.applyState(p1 as StatisticsViewModel.State)
            }
            7 -> { target as RecordsFragment
                target.logSubscriptionText(p1 as String)
            }
            8 -> {
                valueForDate(target as LinkedHashMap<*, *>, p1 as LocalDate)
            }
            9 -> {
                val pageId = p1 as ValidId
                target as RecordsPageViewModel
                // runBlocking holds the calling thread until loadPage finishes, and the branch
                // returns loadPage's result.
                runBlocking {
                    target.loadPage(pageId)
                }
            }
            else -> {
                target as ChallengeListViewModel
                p1 as ChallengeListItem
                // Selection runs in the view model's scope and is not awaited, so this branch
                // returns Unit before onItemSelected completes.
                target.viewModelScope.launch { target.onItemSelected(p1) }
                Unit
            }
        }
    }
}
