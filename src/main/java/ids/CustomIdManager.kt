package ids

import app.crypto2.Result
import app.errors.ErrorReport
import app.provider.CustomIdSource
import com.dormevan.concierge.domain.entities.Id

/** The custom ids, read from the sources other parts of the app register. */
interface CustomIdManager {
    /** Guards [registeredListeners]. */
    val listenersLock: Any

    var registeredListeners: List<CustomIdSource>

    suspend fun getIds(): Set<Id>

    suspend fun getCustomId(label: String): Result<ErrorReport, Id.CustomId>
}
