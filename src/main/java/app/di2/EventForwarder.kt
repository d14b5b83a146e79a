/*
 * Dispatches an untyped two-argument call by index. Index 0 sends a tracking event through the
 * target as PicoTracker and returns Unit. Any other index binds an IdentifiedItem and an Int
 * through a DayBaseFragment's view model.
 */
package app.di2

import app.codec.tertiary.PicoEventParams
import app.ids.IdentifiedItem
import pico.init.PicoTracker
import app.tracking.EventSender
import com.brivirel.productive.ui.screens.day.DayBaseFragment

class EventForwarder(val target: Any, val index: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Arguments of the wrong type for the chosen index fail with ClassCastException at the
        // cast.
        return when (index) {
            0 -> {
                EventSender.send(
                    target as PicoTracker,
                    p1 as String,
                    p2 as PicoEventParams,
                )
                Unit
            }
            else -> (target as DayBaseFragment<*, *, *>).viewModel.bindItem(
                p1 as IdentifiedItem<*>,
                p2 as Int,
            )
        }
    }
}
