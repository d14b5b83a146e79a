/*
 * Keeps the web help content in step with the system night mode while the service runs. The
 * service caches the last seen mode and re-checks it when started, when the configuration changes
 * and when the session tracker emits a matching activity state. It calls WebHelper.refresh only
 * when the mode differs from the cached value. The companion starts and stops the service from an
 * Application, logging any failure instead of throwing.
 */
package com.brivirel.android.web

import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.web.help.WebHelper
import com.brivirel.android.web.utils.NightModeUtils
import io.reactivex.disposables.Disposable

class AppConfigurationListenerService : Service() {

    /**
     * Last observed mode, used to skip refreshes when nothing changed.
     */
    private var nightMode = false
    private lateinit var disposable: Disposable

    override fun onCreate() {
        super.onCreate()
        // Sets the baseline before subscribing, so the first check refreshes only if the mode has
        // really changed since creation.
        nightMode = NightModeUtils.isNightMode(this)
        logMessage("configuration listener service started, night mode: $nightMode")
        // Only states whose first value equals 100 trigger a check. The subscription must exist
        // before onDestroy disposes it, since the field is lateinit.
        disposable = SessionTracker.getInstance().activityState()
            .filter { activityState -> activityState.first == 100 }
            .subscribe { updateNightMode() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start request re-checks, so a repeat start can also pick up a change.
        updateNightMode()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateNightMode()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Example: cached false and the system now in night mode gives true, so the cache is updated
     * and one refresh runs, and a second call then does nothing.
     */
    private fun updateNightMode() {
        val nightMode = NightModeUtils.isNightMode(this)
        if (this.nightMode != nightMode) {
            this.nightMode = nightMode
            logMessage("night mode changed to $nightMode")
            WebHelper.refresh()
        }
    }

    private fun logMessage(message: String) {
        Logger.logger.v(message)
    }

    companion object {

        /**
         * Exceptions such as those from a start request that the system refuses are logged and not
         * rethrown.
         */
        fun start(app: Application) {
            try {
                app.startService(Intent(app, AppConfigurationListenerService::class.java))
            } catch (e: Throwable) {
                Logger.logger.w(e)
            }
        }

        fun stop(app: Application) {
            try {
                app.stopService(Intent(app, AppConfigurationListenerService::class.java))
            } catch (e: Throwable) {
                Logger.logger.w(e)
            }
        }
    }
}
