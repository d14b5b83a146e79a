package app.data

import app.paywall2.PaywallActivity
import app.support.ChallengeSortItem
import arrow.core.Option
import io.reactivex.functions.Consumer
import reminder.notification.ReminderNotifier

/** The observers chosen by kind; target has the type that kind casts to. Kind 6: PaywallActivity's session-state observer. */
class JavaFieldHolder(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(p1: Any?) {
        when (kind) {
            6 -> {
                val activity = target as PaywallActivity<*>
                // True once the session stopped (the user left the app from the open paywall): the
                // subs notification is posted, and its tap opens this paywall again with its extras.
                if (p1 as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    (activity.subsManager as ReminderNotifier<ChallengeSortItem>)
                        .publish(0, listOf(ChallengeSortItem(activity.javaClass, Option.fromNullable(activity.intent.extras))))
                }
            }
            else -> throw IllegalStateException("JavaFieldHolder: no observer of kind $kind")
        }
    }
}
