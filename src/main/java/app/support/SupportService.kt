package app.support

import android.content.Context

/**
 * The customer-support service the help screen sends its requests through (the customer-support
 * module's `SupportController` implements it; declared nowhere). Written from its callers
 * (ProductiveHelpFragment, the help screen's send action), with only the member they use.
 */
interface SupportService {
    /** Sends a support request with [subject] and the [extraInfo] lines. */
    suspend fun send(context: Context, extraInfo: List<String>, subject: String)
}
