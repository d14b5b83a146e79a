/*
 * Dialog listener that joins every ID of the owning IDsActivity into one comma-separated "name:
 * value" string. It copies that string to the clipboard, shows a toast and dismisses the dialog.
 */
package app.concierge2

import android.content.DialogInterface
import android.widget.Toast
import clipboard.copyToClipboard
import com.dormevan.concierge.ui.brimedex.IDsActivity

internal class CopyIdsClickListener(
    private val activity: IDsActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val currentIds: String =
            activity.ids.joinToString { "${it.name}: ${it.value}" }
        copyToClipboard(activity.applicationContext, currentIds)
        Toast.makeText(activity.applicationContext, "All IDs copied to clipboard.", Toast.LENGTH_LONG)
            .show()
        // The dialog parameter is nullable here, so dismissal is skipped when none is passed.
        dialog?.dismiss()
    }
}
