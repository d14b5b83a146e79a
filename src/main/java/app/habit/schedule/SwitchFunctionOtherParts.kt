package app.habit.schedule

// Left out (on compile-excludes.txt): the pieces of SwitchFunction whose classes are still out:
// kind 1 (b2.b_2 and f2.f_2, obfuscated names declared nowhere), kind 5 (ChallengeReminderItem, left
// out with the reminders screen) and kind 2's "KOIN_NOTIFICATIONS_DIALOG" registration
// (NotificationsPermissionDialog, which its callers call PermissionDialogFactory and
// PermissionsDialogFactory, is declared nowhere). The lines are kept exactly.

import app.permission.NotificationsPermissionDialog
import com.brivirel.productive.ui.screens.reminders.ChallengeReminderItem
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class SwitchFunctionOtherParts(val kind: Int) : (Any?) -> Any? {
    override fun invoke(coreContext: Any?): Any? {
        when (kind) {
            1 -> {
                coreContext as b2.b_2
                return (f2.f_2.a())
            }

            2 -> {
                val module = coreContext as Module
                module.factory(named("KOIN_NOTIFICATIONS_DIALOG")) { NotificationsPermissionDialog(get()) }
                return Unit
            }
            5 -> return ((coreContext as ChallengeReminderItem).time)
            else -> throw IllegalStateException("SwitchFunctionOtherParts: no kind $kind")
        }
    }
}
