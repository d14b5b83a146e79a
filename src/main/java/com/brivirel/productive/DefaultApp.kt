package com.brivirel.productive

import android.app.Application
import app.data.query.MultiTaskFunction
import app.session.SessionTracker
import com.jakewharton.threetenabp.AndroidThreeTen
import logging.FileLogTree
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The Application named in the manifest: sets up the time-zone data, starts Koin, plants the log
 * tree and registers the session tracker.
 */
class DefaultApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        startKoin { MultiTaskFunction(this@DefaultApp, 10).invoke(this) }
        Timber.plant(FileLogTree(this))
        registerActivityLifecycleCallbacks(SessionTracker.getInstance())
    }
}
