package app.concierge.debug

import android.content.Context
import android.content.Intent
import app.concierge.ConciergeIdRepository
import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The public menu's entry: shares the user's persistent ids (what support asks for). */
class PublicIdsAction(
    private val repository: ConciergeIdRepository,
    private val context: Context,
    private val continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val text = idsText(repository.getAllIds().filter { it is Id.Predefined.Internal && it !is Id.Predefined.Internal.AndroidId })
        withContext(Dispatchers.Main) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
