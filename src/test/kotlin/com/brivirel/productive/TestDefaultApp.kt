package com.brivirel.productive

import androidx.work.testing.WorkManagerTestInitHelper
import com.brivirel.productive.data.db.DefaultDatabase
import java.util.concurrent.Executors
import org.koin.core.context.GlobalContext
import server.BackendServer
import testing.serverBeforeTheApp
import testing.serverSettingFile

/**
 * DefaultApp as every test starts it (Robolectric takes `Test` + the manifest's application from the same package).
 * WorkManager's test instance is set up before the app starts, as the manifest's startup provider sets WorkManager
 * up before a device's app starts. The app's start opens the database on another thread (the vacation-mode listener
 * reads the habits), and its open callback enqueues work, which the test WorkManager runs at once, in the opening
 * thread and under its lock: the start waits for that open, through Room's connection as the listener's read takes
 * it, so that no worker a test runs under that lock waits for an open on another thread.
 * The app's server setting points at a local [server] unless the test set its own ([serverBeforeTheApp]): the app's
 * start (the Oracle session observer's setup, the Pico's uploads) never reaches the code's fixed host.
 */
class TestDefaultApp : DefaultApp() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        if (!serverSettingFile().exists()) serverBeforeTheApp(server.url)
        super.onCreate()
        Executors.newSingleThreadExecutor().submit { GlobalContext.get().get<DefaultDatabase>().categoryDao().getAllCategories() }.get()
    }

    companion object {
        /** The server of every test app that has none of its own: one for the test JVM, started on first use. */
        val server by lazy { BackendServer().start() }
    }
}
