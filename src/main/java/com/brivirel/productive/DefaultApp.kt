package com.brivirel.productive

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The Application named in the manifest: sets up the time-zone data and starts Koin.
 */
class DefaultApp : Application() {

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        startKoin {
            androidContext(this@DefaultApp)
        }
    }
}
