package app.filelock

import java.util.concurrent.locks.ReentrantLock

/**
 * Holds a [ReentrantLock] that is shared by all instances for the same file name and, optionally, a [LockFile].
 * @param filename Name of the file to lock.
 * @param lockFile If true, this will create a LockFile.
 */
class FileLock(
    filename: String,
    lockFile: Boolean
) {

    val lockFile = if (lockFile) LockFile(filename) else null

    /**
     * The shared map is guarded by the companion monitor, so instances for the same name always
     * get one lock.
     */
    val lock = synchronized(Companion) {
        locks.getOrPut(filename) { ReentrantLock() }
    }

    companion object {
        private val locks: MutableMap<String, ReentrantLock> = mutableMapOf()
    }
}
