/*
 * Fills the placeholders in a support page URL with two persistent ids and a description of the
 * given params. It then opens the result with a VIEW intent.
 */
package app.support5

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.crypto2.getOrNull
import com.dormevan.concierge.domain.entities.Id

class OpenPageInBrowser(
    private val support: SupportController,
    private val pageUrl: String,
    private val params: Map<String, Any?>,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // If no id value is obtained, an empty string is used, so the placeholder is removed
        // rather than left in the URL.
        val backupPersistentId = getOrNull(support.identityProvider.fetchId(Id.Predefined.Internal.Kind.BACKUP_PERSISTENT_ID))?.value ?: ""
        val nonBackupPersistentId = getOrNull(support.identityProvider.fetchId(Id.Predefined.Internal.Kind.NON_BACKUP_PERSISTENT_ID))?.value ?: ""

        val finalPageUrl = pageUrl
            .replace("%BACKUP_PERSISTENT_ID%", backupPersistentId)
            .replace("%NON_BACKUP_PERSISTENT_ID%", nonBackupPersistentId)

        val description = support.describeParams(params)
        // The description is placed between fixed marker strings in the %TF_DESCRIPTION% slot.
        val jotformUrl = finalPageUrl.replace("%TF_DESCRIPTION%", "---AA---${description}---EE---")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jotformUrl))
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
