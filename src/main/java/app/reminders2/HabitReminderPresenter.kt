/*
 * Builds notification content for a habit reminder. The title is the habit name. The text comes
 * from the habit's preset description when one exists, or else from a random entry in a string
 * array. The tap intent goes to the splash screen with a fixed source label.
 */
package app.reminders2

import android.app.PendingIntent
import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import app.externalids.MixedActionDispatcher
import arrow.core.toOption
import app.util4.SplashFragmentArgs
import com.brivirel.productive.data.model.view.ReminderDetailView
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.R
import reminder.notification.NotificationActions
import kotlin.random.Random

class HabitReminderPresenter(
    val context: Context
): NotificationActions<ReminderDetailView> {
    /**
     * The no-entity intent is the same fixed splash deep link that every habit reminder uses.
     */
    override fun intentFor(n: None): PendingIntent {
        return buildClickIntent()
    }

    override fun actionFor(entity: ReminderDetailView): NotificationActions.Action {
        val color = context.getColor(R.color.gray500)
        val title = entity.habitName.v

        // A null preset description becomes None and falls through to the random text below.
        val text = entity.presetDescription.toOption().map(
            MixedActionDispatcher(
                this@HabitReminderPresenter,
                10
            )
        ).map {
            // The second step (DispatchFunction2 kind 9, which has no body in the tree): the resource's text.
            context.getString(it as Int)
        }.let {
            // Without a preset, the text is drawn at random, so repeated reminders for one habit
            // can read differently.
            when (it) {
                is None -> {
                    val interestDesc = context.resources.getStringArray(
                        R.array.habit_reminder_description_options
                    )
                    // The upper bound is exclusive, so the index is a valid position in the array.
                    val randomIndex = Random.nextInt(0, interestDesc.size)
                    interestDesc[randomIndex]
                }
                is Some -> it.value
            }
        }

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
                SplashFragmentArgs("Local Habit RMDR").toBundle()
            )
            createPendingIntent()
        }
    }
}
