package app.habit.schedule

// Left out (on compile-excludes.txt): the pieces of SwitchFunction whose classes are still out:
// kind 1 (b2.b_2 and f2.f_2, obfuscated names declared nowhere), kind 5 (ChallengeReminderItem, left
// out with the reminders screen). The lines are kept exactly.

import com.brivirel.productive.ui.screens.reminders.ChallengeReminderItem

class SwitchFunctionOtherParts(val kind: Int) : (Any?) -> Any? {
    override fun invoke(coreContext: Any?): Any? {
        when (kind) {
            1 -> {
                coreContext as b2.b_2
                return (f2.f_2.a())
            }

            5 -> return ((coreContext as ChallengeReminderItem).time)
            else -> throw IllegalStateException("SwitchFunctionOtherParts: no kind $kind")
        }
    }
}
