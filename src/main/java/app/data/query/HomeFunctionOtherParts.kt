package app.data.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import app.reminders.ReminderScheduler
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.NonNullId
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.challengeAward.ChallengeFantasticAwardFragment
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragmentArgs
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import w.w_2

// `kind` selects which of the shared function bodies runs.
/**
 * Split from HomeFunction: the branches (1, 2, 3, 4, 5, 6, 7, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class HomeFunctionOtherParts(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind casts target and p1 to fixed types, so a wrong pair throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> return run {
                val type = p1 as ReminderType
                val host = target as ReminderScheduler
                // Kind 1 fetches the reminder for this type through the scheduler's repository
                // dao.
                Ch.q_2.s(host.repository.dao.getReminder(type))
            }
            2 -> return run {
                @Suppress("UNCHECKED_CAST") val host = target as a0.h0_2<Boolean>
                val v = p1 as Boolean
                // Returns Unit so the caller always gets a non-null result.
                host.value = v
                Unit
            }
            3 -> return run {
                val host = target as ChallengeFragment
                val args = p1 as ChallengePromiseFragmentArgs
                ChallengeFragment.openPromise(host, args)
            }
            4 -> return run {
                val host = target as ChallengeFantasticAwardFragment
                val cb = p1 as d.p_2
                ChallengeFantasticAwardFragment.onBackPressed(host, cb)
            }
            5 -> return run {
                val host = target as HabitOneTimeDateFragment
                val date = p1 as LocalDate
                HabitOneTimeDateFragment.setNewHabitDate(host, date)
            }
            6 -> return run {
                val host = target as HabitTimeOfDayFragment
                val title = p1 as String
                HabitTimeOfDayFragment.onTitleChanged(host, title)
            }
            7 -> return run {
                val host = target as OnboardingCreateFragment
                // A null goal is allowed and passed on unchanged.
                val goal = p1 as Int?
                OnboardingCreateFragment.updateGoalField(host, goal)
            }
            else -> return run {
                val host = target as RecordsFragment
                // A null is allowed here; a non-null value that is not a Boolean throws
                // ClassCastException.
                val any = p1 as Boolean?
                RecordsFragment.invalidateMenuOnChange(host, any)
            }
        }
    }
}
