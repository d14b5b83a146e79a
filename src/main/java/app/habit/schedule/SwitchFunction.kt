/*
 * Packs several small functions into one (Any?) -> Any? object, with kind choosing which one
 * invoke runs. Kinds 0, 3 and 4 read goal fields of a HabitVersionEntity, 5 reads a
 * ChallengeReminderItem's time, 2 registers notification bindings into a Koin Module, 1 always
 * throws, and any other kind tests whether an IdentifiedItem is a HabitItem. The caller must pass
 * an argument of the type its kind casts to; a wrong type or null fails with a cast error instead
 * of returning.
 */
package app.habit.schedule

import android.Manifest
import app.ids.IdentifiedItem
import app.notifications.NotificationsScheduler
import app.permission.NotificationsPermissionDialog
import app.permission.NotificationsStatus
import app.permission.PermissionRequester
import com.brivirel.productive.data.model.FiniteGoalType
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.ui.screens.habits.HabitItem
import com.brivirel.productive.ui.screens.reminders.ChallengeReminderItem
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class SwitchFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(coreContext: Any?): Any? {
        when (kind) {
            0 -> return ((coreContext as HabitVersionEntity).goal)
            // Kind 1 stands in SwitchFunctionOtherParts until its classes compile.
            1 -> throw IllegalStateException("SwitchFunction: kind $kind is left out")
            5 -> return ((coreContext as ChallengeReminderItem).time)
            2 -> {
                val module = coreContext as Module
                module.factory<List<String>>(named("KOIN_NOTIFICATIONS_PERMISSIONS")) {
                    listOf(Manifest.permission.POST_NOTIFICATIONS)
                }
                // single, unlike the factories around it, so every requester built below shares
                // one NotificationsStatus instance.
                module.single(named("KOIN_NOTIFICATIONS_STATUS")) { NotificationsStatus(get()) }
                // The fragment that asks comes as the parameter, so each screen gets its own requester.
                module.factory(named("KOIN_NOTIFICATIONS_HANDLER")) { params ->
                    PermissionRequester(params.get(), get(named("KOIN_NOTIFICATIONS_PERMISSIONS")), get(named("KOIN_NOTIFICATIONS_STATUS")))
                }
                module.factory(named("KOIN_NOTIFICATIONS_SCHEDULER")) { NotificationsScheduler(get()) }
                module.factory(named("KOIN_NOTIFICATIONS_DIALOG")) { NotificationsPermissionDialog(get()) }
                return Unit
            }

            3 -> return ((coreContext as HabitVersionEntity).finiteType == FiniteGoalType.COUNT)
            4 -> return ((coreContext as HabitVersionEntity).withFiniteGoal)
            else -> return ((coreContext as IdentifiedItem<*>) is HabitItem)
        }
    }
}
