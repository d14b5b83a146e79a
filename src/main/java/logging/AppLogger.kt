package logging

import timber.log.Timber

/**
 * The app's logger, written over Timber: [tag] sets the tag of the next message, the other calls
 * log one message at their level.
 */
object AppLogger {
    @JvmStatic
    val instance: AppLogger get() = this

    @JvmStatic
    val logger: AppLogger get() = this

    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun e(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable?, message: String) = Timber.e(throwable, message)
}
