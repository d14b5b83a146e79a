/*
 * Holds an OS-level lock on the .lck file by keeping its channel open; a second lock call while
 * the channel is held returns at once.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

/**
 * Exclusively locks a `<filename>.lck` file, for locking across processes.
 */
class LockFile(filename: String) {

    private val path = "$filename.lck"

    private var channel: FileChannel? = null

    fun lock() {
        if (channel != null) return
        runCatching {
            File(path).also {
                // Missing parent directories are created first so that opening the stream does not
                // fail.
                it.parentFile?.mkdirs()
            }
            channel = FileOutputStream(path).channel
            channel?.lock()
        }.onFailure {
            channel?.close()
            channel = null
            val message = "Unable to lock file: '$path'."
            throw IllegalStateException(message, it)
        }
    }
}
