package app.codec.primary

import android.app.Application

/**
 * The application, kept for the platform SDK modules once PlatformsInitializer has started them.
 */
object AppContextHolder {
    @JvmField
    var context: Application? = null
}
