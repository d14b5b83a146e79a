package sessionfile

import android.content.Context
import java.io.File

/**
 * The file of the session DataStore, in the app's files directory.
 */
class SessionFileProducer(private val context: Context) : () -> File {
    override fun invoke(): File = File(context.filesDir, "datastore/pico_session.json")
}
