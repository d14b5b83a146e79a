/*
 * Builds notification content for general reminders of each time-of-day, plan and summary type.
 * actionFor picks a title by type, loads today's reminder statistics from the DAO, derives the
 * missed count and hands all counts to the text factory. The tap intent always deep-links to the
 * splash screen with one fixed source label, including the one returned by intentFor.
 */
package app.reminders2

import android.app.PendingIntent
import android.content.Context
import com.brivirel.productive.R
import androidx.navigation.NavDeepLinkBuilder
import app.data.query.StatsDao
import arrow.core.toOption as optionalOf
import app.util4.SplashFragmentArgs
import com.brivirel.productive.data.model.ReminderType
import com.brivirel.productive.data.model.entity.GeneralReminderEntity
import com.brivirel.productive.data.model.view.ReminderStatsView
import com.brivirel.productive.data.model.view.withoutPausedCount
import arrow.core.getOrElse
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import arrow.core.None
import reminder.notification.NotificationActions

class GeneralReminderPresenter(
    private val context: Context,
    private val statsRepository: StatsDao,
    private val messageFormatter: ReminderTextFactory,
): NotificationActions<GeneralReminderEntity> {

    /**
     * With no entity, the same fixed splash intent is returned, so a tap behaves the same either
     * way.
     */
    override fun intentFor(n: None): PendingIntent {
        return buildClickIntent()
    }

    /**
     * The when over entity.type must cover every ReminderType to compile as an expression, so a
     * new type needs a title here.
     */
    override fun actionFor(entity: GeneralReminderEntity): NotificationActions.Action {
        val color = context.getColor(R.color.gray500)
        val title = context.getString(
            when (entity.type) {
                ReminderType.MORNING -> R.string.morning_reminder_title
                ReminderType.AFTERNOON -> R.string.afternoon_reminder_title
                ReminderType.EVENING -> R.string.evening_reminder_title
                ReminderType.PLAN -> R.string.plan_reminder_title
                ReminderType.SUMMARY -> R.string.daily_summary_reminder_title
            }
        )

        val today = LocalDate.now()
        // The range runs from midnight to the last instant of today, covering the whole current
        // day.
        val stats = statsRepository.getReminderStats(today.atStartOfDay(), today.atTime(LocalTime.MAX))
            .optionalOf().getOrElse {
            val now = LocalDateTime.now()
            ReminderStatsView(
                dateTime = now,
                morningCount = 0,
                afternoonCount = 0,
                eveningCount = 0,
                anyTimeCount = 0,
                doneCount = 0,
                skippedCount = 0,
                pausedCount = 0,
                totalCount = 0
            )
        }

        // Missed is the non-paused total less done and skipped; for example, 10 non-paused, 4 done
        // and 3 skipped gives 3 missed.
        val missedCount = with(stats.withoutPausedCount) {
            this - (stats.doneCount + stats.skippedCount)
        }

        // The factory's parameters are positional: type, morning, afternoon, evening, any time, done, skipped, missed.
        val text = messageFormatter.buildMessage(
            entity.type,
            stats.morningCount,
            stats.afternoonCount,
            stats.eveningCount,
            stats.anyTimeCount,
            stats.doneCount,
            stats.skippedCount,
            missedCount
        )

        return NotificationActions.Action(
            color = color,
            title = title,
            text = text,
            intent = buildClickIntent(),
            id = entity.hashCode()
        )
    }

    private fun buildClickIntent(): PendingIntent {
        return NavDeepLinkBuilder(context).run {
            setGraph(R.navigation.main)
            setDestination(R.id.splashFragment)
            setArguments(
                SplashFragmentArgs("Local General RMDR").toBundle()
            )
            createPendingIntent()
        }
    }
}
