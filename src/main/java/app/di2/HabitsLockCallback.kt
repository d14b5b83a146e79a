/*
 * Dispatches a callback by index over a target. Index 0 sends a tracking event. Index 1 saves an
 * onboarding-completed session number and drops the store's held disposable. Any other index
 * forwards an item toggle to HabitsLockFragment.
 */
package app.di2

import app.codec.tertiary.PicoEventParams
import pico.init.PicoTracker
import app.schedule.ui.OnboardingStore
import app.tracking.EventSender
import app.rx.Disposables
import com.brivirel.productive.ui.screens.habitsLock.HabitCheckableItem
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment

class HabitsLockCallback(val target: Any, val index: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                EventSender.send(
                    target as PicoTracker,
                    p1 as String,
                    p2 as PicoEventParams,
                )
                Unit
            }

            1 -> {
                val session = p1 as Int
                val store = target as OnboardingStore
                val editor = store.preferences().edit()
                editor.putInt("onboarding_completed_session", session)
                // apply writes to disk asynchronously, but the value is visible in memory to later
                // reads at once.
                editor.apply()
                // Drop the stored subscription once the session is saved.
                val disposable = store.disposable
                if (disposable != null) {
                    Disposables.dispose(disposable)
                }
                // The field is cleared even when it was already null, so a repeated index-1 call
                // only rewrites the stored session.
                store.disposable = null
                Unit
            }

            else -> HabitsLockFragment.onItemToggled(target as HabitsLockFragment, p1 as HabitCheckableItem, p2 as Boolean)
        }
    }
}
