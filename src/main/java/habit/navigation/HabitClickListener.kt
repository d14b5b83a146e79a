/*
 * Click listener in which kind picks the action: kind 0 passes the click to
 * HabitDetailsFragment.onViewClick, and any other kind cancels the held WebDialog.
 */
package habit.navigation

import android.view.View
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.facebook.internal.WebDialog

internal class HabitClickListener(
    private val listener: View.OnCreateContextMenuListener,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> HabitDetailsFragment.onViewClick(listener as HabitDetailsFragment, view)
            else -> (listener as WebDialog).cancel()
        }
    }
}
