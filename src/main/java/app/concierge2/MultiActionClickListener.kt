/*
 * One dialog listener serves three unrelated owners. The constructor's kind chooses the behaviour
 * and also fixes what owner must be: 0 needs an IDsActivity, 1 a ClearHistoryFragment, and any
 * other value a LoginManager. A mismatched owner fails the cast with ClassCastException only when
 * the listener is clicked.
 */
package app.concierge2

import android.content.DialogInterface
import clipboard.copyToClipboard
import com.brivirel.productive.ui.screens.habit_details.ClearHistoryFragment
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.ui.brimedex.IDsActivity
import com.facebook.login.LoginManager
import android.widget.Toast

internal class MultiActionClickListener(
    owner: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    private val owner: Any = owner

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = owner as IDsActivity
                // which is used as a position in activity.ids, so it must be in range. For
                // example, which = 2 copies only the third ID.
                val clickedId: Id = activity.ids[which]
                val currentId: String = "${clickedId.name}: ${clickedId.value}"
                copyToClipboard(activity.applicationContext, currentId)
                Toast.makeText(
                    activity.applicationContext,
                    "ID copied to clipboard.",
                    Toast.LENGTH_LONG,
                ).show()
                dialog?.dismiss()
                return
            }

            1 -> {
                ClearHistoryFragment.clearHistoryClick(owner as ClearHistoryFragment, dialog, which)
                return
            }

            else -> {
                (owner as LoginManager).logOut()
                return
            }
        }
    }
}
