/*
 * Shares all IDs of the owning IDsActivity as plain text through the system chooser, in the same
 * comma-separated "name: value" format as the copy listener, then dismisses the dialog.
 */
package app.concierge2

import android.content.DialogInterface
import android.content.Intent
import com.dormevan.concierge.ui.brimedex.IDsActivity

internal class ShareIdsClickListener(private val activity: IDsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val text: String = activity.ids.joinToString { "${it.name}: ${it.value}" }
        val sendIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }
        // A null title leaves the chooser with its default heading.
        activity.startActivity(Intent.createChooser(sendIntent, null))
        dialog.dismiss()
    }
}
