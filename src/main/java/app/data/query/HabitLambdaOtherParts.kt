package app.data.query

import app.db.schema.TypeConverters

import adapter.HabitsAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import app.data.habit.ChangeResult
import common.HabitGoalPair
import database.DatabaseHolder
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.HabitVersionScheduler
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challengeInvite.ChallengeInviteFragment
import com.brivirel.productive.ui.screens.habits.TimeOfDayHeaderItem
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingQuestionsFragment
import com.brivirel.productive.ui.screens.reminders.RemindersPageFragment
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.TextStyle

/**
 * Split from HabitLambda: the branches (1, 2, 4, 5, 6, 7, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class HabitLambdaOtherParts(
    val receiver: Any,
    val selector: Int,
    ) : Function1<Any?,Any?>{

    override fun invoke(p1: Any?): Any? {
        // Selectors 0 through 7 are matched explicitly. Every other value, including negatives,
        // falls into the final else branch and is treated as a time-picker request.
        when(selector){
            1 -> {
                val database = p1 as SupportSQLiteDatabase;
                val holder = receiver as DatabaseHolder;
                // This branch only stores the reference and returns Unit.
                holder.database = database;
                return Unit;
            }
            
            2 -> {
                val pair: HabitGoalPair = p1 as HabitGoalPair;
                val scheduler: HabitVersionScheduler = (receiver as HabitStatsUpdater).versionScheduler
                val habit: HabitEntity = pair.habit
                val previous: ChangeResult = pair.prevVersions
                val iterator = previous.versions.iterator()

                // pick the version with the latest endInclusive
                if (!iterator.hasNext()) {
                    // An empty version list is not tolerated. The branch throws rather than
                    // returning the previous result unchanged.
                    throw NoSuchElementException()
                }
                var latest: HabitVersionEntity = iterator.next()
                if (iterator.hasNext()) {
                    var maxEndInclusive = latest.endInclusive

                    do {
                        val next: HabitVersionEntity = iterator.next()
                        val endInclusive = next.endInclusive
                        // The comparison is strictly less-than, so among versions that share the
                        // greatest endInclusive, the first one the iterator yields wins.
                        if (maxEndInclusive.compareTo(endInclusive) < 0) {
                            latest = next
                            maxEndInclusive = endInclusive
                        }
                    } while (iterator.hasNext())
                }

                // extendLatestVersion gets the lock flag of the version with the greatest
                // endInclusive, not a flag taken from the habit.
                val latestVersion: Option<HabitVersionEntity> = latest.toOption()
                if (latestVersion is None) {
                    return previous
                } else if (latestVersion is Some) {
                    val updated: ChangeResult =
                        scheduler.extendLatestVersion(
                            habit,
                            previous,
                            true,
                            latestVersion.value.isLocked
                        )
                    return updated
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            
            
            4 -> {
                val challenge = p1 as ChallengeView;
                return (receiver as ChallengeInviteFragment).onChallengeLoaded(challenge);
            }
            
            5 -> {
                val item = p1 as TimeOfDayHeaderItem;
                return (receiver as HabitsAdapter).onItemChanged(item)
            }
            
            6 -> {
                return (receiver as HabitUnitsGoalFragment).bindText(p1 as String)
            }
            
            7 -> {
                return (receiver as OnboardingQuestionsFragment).navigate(p1 as Triple<*, *, *>)
            }
            
            
            else -> {
                val timeModel = p1 as TimeModel
                return (receiver as RemindersPageFragment).onTimePickerRequested(timeModel)
            }
        }
    }
}
