package app.support5

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.support.SupportService

/*
 * Stands in for the customer-support module's SupportController (the maker's customer-support
 * library, which no registry serves; app/support5's SupportInitializer builds it), with
 * the one member the help screen calls: send() opens the user's mail app on a message to the
 * addresses the screen hands it (ProductiveHelpFragment's CUSTOMER_SUPPORT_EMAIL) under [subject].
 */
class SupportController : SupportService {
    override suspend fun send(context: Context, extraInfo: List<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, extraInfo.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        // As the module's OpenPageInBrowser does: the context may be no Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
