/*
 * Resets the user identity through the repository, shows a short toast with the outcome, and
 * returns the debug-menu action to take next. A failure shows the error description and returns
 * NONE, so the app stays open. A success returns CLOSE_APP after its toast.
 */
package app.concierge2

import android.content.Context
import android.widget.Toast
import app.crypto2.Result
import app.evdaro.DebugMenuItem
import app.concierge.ConciergeIdRepository

class ConciergeItemsRegistration(
    private val delegate: ConciergeIdRepository,
    private val context: Context,
) {
    suspend operator fun invoke(): DebugMenuItem.Toggle.Action =
        when (val result = delegate.resetIds2()) {
            is Result.Failure -> {
                Toast.makeText(context, "Error: " + result.error.description, Toast.LENGTH_SHORT).show()
                DebugMenuItem.Toggle.Action.NONE
            }

            is Result.Success -> {
                Toast.makeText(context, "User identity changed.", Toast.LENGTH_SHORT).show()
                DebugMenuItem.Toggle.Action.CLOSE_APP
            }
        }
}
