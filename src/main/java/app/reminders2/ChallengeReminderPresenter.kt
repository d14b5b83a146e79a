/*
 * Builds the notification content and tap intent for challenge reminders. actionFor picks a title
 * and a description from the entity's string arrays according to the reminder type, fills the
 * challenge name into each, and pairs them with a deep link to the splash screen. intentFor covers
 * the case with no entity, where the deep link carries no arguments.
 */
package app.reminders2

import android.app.PendingIntent
import android.content.Context
import com.brivirel.productive.R
import androidx.navigation.NavDeepLinkBuilder
import arrow.core.toOption as optionalOf
import app.functions.MiscWrapperFunction
import app.resources2.getStringArrayRes
import app.resources2.getStringRes
import com.brivirel.productive.data.model.ChallengeReminderType
import com.brivirel.productive.data.model.view.ChallengeReminderView
import app.util4.SplashFragmentArgs
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some
import reminder.notification.NotificationActions
import java.util.Locale
import kotlin.random.Random

class ChallengeReminderPresenter(
    val context: Context
): NotificationActions<ChallengeReminderView> {
    override fun intentFor(n: None): PendingIntent {
        return buildPendingIntent(n)
    }

    override fun actionFor(entity: ChallengeReminderView): NotificationActions.Action {
        val challengeName = context.getStringRes(entity.title)

        val (title, text) = when (entity.type) {
            ChallengeReminderType.MORNING -> {
                val titles = context.getStringArrayRes(entity.titles)
                // The upper bound of Random.nextInt is exclusive, so the index stays inside the
                // array; an empty array makes nextInt throw.
                val title = titles[Random.nextInt(0, titles.size)]
                val descriptions = context.getStringArrayRes(entity.descriptions)
                val text = descriptions[Random.nextInt(0, descriptions.size)]
                Pair(
                    title.formatArg(challengeName),
                    text.formatArg(challengeName)
                )
            }
            ChallengeReminderType.EVENING -> {
                val titles = context.getStringArrayRes(entity.titles)
                val descriptions = context.getStringArrayRes(entity.descriptions)

                // Prefer the description matching the title; fall back to a random one
                val sameIndex = Random.nextInt(0, titles.size)
                // If descriptions is shorter than titles, for example 5 titles and 3 descriptions
                // with sameIndex 4, a random index below 3 is drawn instead.
                val index = if (sameIndex < descriptions.size) sameIndex else
                    Random.nextInt(0, descriptions.size)
                Pair(
                    titles[sameIndex].formatArg(challengeName),
                    descriptions[index].formatArg(challengeName)
                )
            }
        }
        return NotificationActions.Action(
            color = context.getColor(R.color.gray500),
            title = title,
            text = text,
            intent = buildPendingIntent(entity.optionalOf()),
            id = entity.id.v.toInt()
        )
    }

    private fun buildPendingIntent(n: Outcome<ChallengeReminderView>): PendingIntent {
        // A None outcome gives a null bundle, so the deep link opens splash with no arguments.
        // The merged lambda groups' branches (MiscWrapperFunction 5; HabitUiMapper 1 and ConverterFunction 3 are left out).
        val bundle = n.map(
            MiscWrapperFunction(5)
        ).map {
            // The mapped value is cast to the reminder type, and the chosen label becomes the
            // splash screen's argument.
            when (it as ChallengeReminderType) {
                ChallengeReminderType.MORNING -> "Local Challenge M RMDR"
                ChallengeReminderType.EVENING -> "Local Challenge E RMDR"
            }
        }.map {
            SplashFragmentArgs(it)
        }.let { c ->
            when (c) {
                is None -> null
                is Some -> c.value.toBundle()
            }
        }

        // The pending intent opens the main navigation graph at the splash fragment with the
        // bundle built above.
        return NavDeepLinkBuilder(context).run {
            val id = R.id.splashFragment
            setGraph(R.navigation.main)
            setDestination(id)
            setArguments(bundle)
            createPendingIntent()
        }
    }
}

/**
 * Formats with the device's default locale, substituting the challenge name into the string's
 * format specifier.
 */
private fun String.formatArg(arg: String): String = String.format(Locale.getDefault(), this, arg)
