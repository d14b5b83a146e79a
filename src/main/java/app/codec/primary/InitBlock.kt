package app.codec.primary

import logging.AppLogger

/**
 * Runs on its own thread at platform start, beside the module initialization.
 */
object InitBlock : () -> Unit {
    override fun invoke() {
        AppLogger.debug("platforms init thread for ${AppContextHolder.context?.packageName}")
    }
}
