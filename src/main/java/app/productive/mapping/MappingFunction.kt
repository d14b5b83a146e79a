/*
 * Picks one small conversion by kind and applies it to a single untyped argument, so one class can
 * serve as many different lambdas. The argument must have the type that the chosen branch casts
 * to, or the cast throws ClassCastException. Any kind not listed, including a negative one, takes
 * the last branch.
 */
package app.productive.mapping

import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.sqlite.SupportStatement
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.isPaused
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitReminderItem
import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderItemAdapter
import com.brivirel.productive.ui.screens.records.RecordItem
import org.threeten.bp.LocalDateTime

class MappingFunction(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Truncates to the minute, for example 08:30:45.123 becomes 08:30.
            0 -> (p1 as LocalDateTime).withSecond(0).withNano(0)
            1 -> (p1 as SupportStatement).result()
            2 -> (p1 as ChallengeView).challengeId is ValidId
            // After the first cast, p1 is smart-cast to DailyStats, so it can be read again
            // without another cast.
            3 -> !(p1 as DailyStats).isPaused && p1.skippedCount == 0
            // Ignores the exception and yields empty preferences, the result a DataStore
            // corruption handler returns to replace unreadable data.
            4 -> (p1 as CorruptionException).let { emptyPreferences() }
            5 ->
                HabitPeriodFragment.bindView(p1 as View)
            6 -> (p1 as CompositeHabit).latestVersion
            7 ->
                (p1 as Map.Entry<*, *>).value == "LTO Onboarding"
            8 -> (p1 as ChallengeRecordEntity).challengeId.toValidIdOrNone()
            9 ->
                (p1 as ReminderItemAdapter?) as HabitReminderItem
            else ->
                ValidId.of((p1 as RecordItem).id)
        }
}
