/*
 * Builds the tap targets for reminder notifications about ChallengeSortItem values. Both entry
 * points go through createContentIntent, which opens the item's own activity with its extras when
 * an item is given, and MainActivity with no extras otherwise.
 */
package app.decoding.alt

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import reminder.notification.NotificationActions
import app.support.ChallengeSortItem
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.main.MainActivity
import arrow.core.toOption
import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Some

class NotificationFactory(
  val context: Context
) : NotificationActions<ChallengeSortItem> {

  /**
   * Given None, this opens MainActivity with no extras.
   */
  override fun intentFor(it: None): PendingIntent {
    return createContentIntent(it)
  }

  /**
   * The action's intent opens the item's activity and carries the item's extras.
   */
  override fun actionFor(it: ChallengeSortItem): NotificationActions.Action {
    return NotificationActions.Action(
      context.getColor(R.color.primary),
      context.getString(R.string.noNameQuestion),
      context.getString(R.string.noNameMarkNew),
      createContentIntent(it.toOption()),
      669,
    )
  }

  fun createContentIntent(n: Outcome<ChallengeSortItem>): PendingIntent {
    // Falls back to the main screen when no target activity is given.
    val intent = when (val activityClass = n.map { it.activityClass }) {
      is None -> Intent(context, MainActivity::class.java)
      is Some -> Intent(context, activityClass.value)
    }

    // Extras are attached only when an item is present and its extras hold a value.
    when (val extras = n.flatMap { it.extras }) {
      is None -> Unit
      is Some -> intent.putExtras(extras.value)
    }

    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or 67108864)
  }
}
