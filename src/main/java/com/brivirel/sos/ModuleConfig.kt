/*
 * Builder-style holder for module settings, where each setter stores its value and returns the
 * same instance so calls can be chained. init hands this object to SosManager.setup. Setters
 * called after init still change the object that setup received. The chooser is a suspending
 * function from the config type T to an Offer or null. prepareChooser lets callers that don't know
 * T call it with an untyped argument.
 */
package com.brivirel.sos

import android.content.Context

class ModuleConfig<T>(val context: Context) {
    var chooserConfig: T? = null
        private set

    var fragmentContainerTheme: Int? = null
        private set

    var urlScheme: String? = null
        private set

    // Default chooser picks no offer
    private var screenVariantChooser: (suspend (T) -> Offer?)? = { null }

    fun withConfig(config: T): ModuleConfig<T> {
        chooserConfig = config
        return this
    }

    fun fragmentContainerTheme(theme: Int): ModuleConfig<T> {
        fragmentContainerTheme = theme
        return this
    }

    fun deepLinkUrlScheme(scheme: String): ModuleConfig<T> {
        urlScheme = scheme
        return this
    }

    fun screenVariantChooser(screenScreenVariantChooser: suspend (T) -> Offer?): ModuleConfig<T> {
        screenVariantChooser = screenScreenVariantChooser
        return this
    }

    fun getScreenVariantChooser(): (suspend (T) -> Offer?)? {
        return screenVariantChooser
    }

    /**
     * Logs the call, then passes this instance to SosManager.setup when a chooser is present, or
     * logs and throws IllegalStateException otherwise.
     */
    fun init() {
        Logger.info("Sos init called")

        if (screenVariantChooser != null) {
            SosManager.setup(this)
        } else {
            val exception = IllegalStateException("screen variant chooser has not been configured")
            Logger.error(exception.message.toString())
            throw exception
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun prepareChooser(config: Any?): Any? {
        return screenVariantChooser!!.invoke(config as T)
    }
}
