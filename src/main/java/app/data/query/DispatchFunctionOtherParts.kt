package app.data.query

import android.net.Uri
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import app.viewmodel.ChallengesRemindersViewModel
import app.viewmodel.SplashViewModel
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.CategoryEntity
import com.brivirel.productive.data.model.view.ChallengeReminderView
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment
import com.brivirel.productive.ui.screens.habit_details.DetailsPayload
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.reminders.ChallengeReminderItem
import com.brivirel.productive.ui.screens.splash.SplashFragment
import com.brivirel.productive.ui.screens.statistics.StatisticsFragment
import com.dormevan.webui.WebUIFragment

// `kind` selects which of the shared function bodies runs.
/**
 * Split from DispatchFunction: the branches (1, 2, 4, 5, 6, else) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
class DispatchFunctionOtherParts(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind casts target and p1 to fixed types, so passing the wrong pair for a kind throws
     * ClassCastException. Kind 0 never reads target.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> return run {
                val host = target as WebUIFragment
                val p = p1 as d.p_2
                WebUIFragment.onBackPressedCallback(host, p)
            }
            2 -> return run {
                val host = target as SplashFragment
                val direction = p1 as SplashViewModel.SplashDirection
                SplashFragment.handleViewModelEvent(host, direction)
            }
            4 -> return run {
                val host = target as HabitFiniteGoalFragment
                val pair = p1 as Af.q_2<*, *>
                HabitFiniteGoalFragment.onGoalChanged(host, pair)
            }
            5 -> return run {
                val host = target as StatisticsFragment
                val habit = p1 as Af.q_2<*, *>
                StatisticsFragment.collectMarkers(host, habit)
            }
            6 -> return run {
                // Kind 6 turns both ids into strings. It passes view.time through raw and also
                // formats it with the view model's settings.
                val view = p1 as ChallengeReminderView
                val self = target as ChallengesRemindersViewModel
                ChallengeReminderItem(
                    view.id.toString(),
                    view.presetId.toString(),
                    view.type,
                    view.time,
                    self.settings.formatTime(view.time)
                )
            }
            else -> return run {
                // This branch runs for every kind not matched above, including negative ones. Here
                // target is used as the InvalidId argument, not as a host.
                val habit = p1 as CompositeHabit
                DetailsPayload(
                    habit.habit.id,
                    habit.isOneTime,
                    habit.habit.color,
                    target as InvalidId
                )
            }
        }
    }
}
