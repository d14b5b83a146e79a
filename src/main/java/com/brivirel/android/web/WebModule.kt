/*
 * Sets up web help only when the app ships web/web_config.json in its assets. initModule checks
 * that the file exists, initialises the logger while catching any failure, parses the file with
 * Gson and passes the configured URL to WebHelper when pages are present. restart refreshes
 * WebHelper under the same pages condition, and only after initModule has stored the config.
 */
package com.brivirel.android.web

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AppConfig
import com.brivirel.android.config.WebConfig
import com.brivirel.android.ext.ApplicationExtensions
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.web.help.WebHelper
import com.google.gson.Gson
import timber.log.Timber

/**
 * Loads the web config from assets and sets up web help
 */
@Keep
class WebModule : ModuleInitializer, ApplicationExtensions {

    private lateinit var webConfig: WebConfig

    /**
     * Lists the asset directory and looks for an exact file name match, so a null listing counts
     * as unsupported.
     */
    private fun isModuleSupported(app: Application) =
        app.assets.list(WEB_CONFIG_DIRECTORY)?.firstOrNull { it == WEB_CONFIG_FILE } != null

    private fun loadWebConfig(app: Application): WebConfig {
        val gson = Gson()
        // Reads the whole file as text and closes the reader through use, even if reading fails.
        val json = app.assets.open(WEB_CONFIG_ASSETS_PATH).reader().buffered().use { it.readText() }
        return gson.fromJson(json, WebConfig::class.java)
    }

    override fun initModule(app: Application, config: AppConfig) {
        if (!isModuleSupported(app)) {
            return
        }

        //init logger
        runCatching {
            // A logger failure is logged through Timber and does not stop the web helper setup.
            Logger.logger.init(app)
        }.onFailure {
            Timber.tag("WebModule").e(it)
        }

        //setup web helper
        webConfig = loadWebConfig(app)
        // Without pages WebHelper is never set up, and restart checks the same condition, so it
        // never refreshes it either.
        if (webConfig.pages != null) {
            WebHelper.setup(app, webConfig.url(app))
        }
    }

    /**
     * Does nothing unless initModule has loaded webConfig first.
     */
    override fun restart(application: Application) {
        if (::webConfig.isInitialized && webConfig.pages != null) {
            WebHelper.refresh()
        }
    }

    companion object {
        const val WEB_CONFIG_FILE = "web_config.json"
        const val WEB_CONFIG_DIRECTORY = "web"
        /**
         * Resolves to the path web/web_config.json, which both the existence check and the loader
         * use.
         */
        const val WEB_CONFIG_ASSETS_PATH = "$WEB_CONFIG_DIRECTORY/$WEB_CONFIG_FILE"
    }
}
