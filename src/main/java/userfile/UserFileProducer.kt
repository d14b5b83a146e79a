package userfile

import android.content.Context
import java.io.File

/**
 * The file of the user DataStore, in the app's files directory.
 */
class UserFileProducer(private val context: Context) : () -> File {
    override fun invoke(): File = File(context.filesDir, "datastore/pico_user.json")
}
