package com.brivirel.productive

import androidx.work.Configuration
import app.auth.AuthenticationDataStore
import app.auth.OracleAuthenticationDataStoreImpl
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
 * reads the habits), and its open callback enqueues the reminders scheduler: the start waits for that open, through
 * Room's connection as the listener's read takes it, and the workers enqueued until then run after it, as a device's
 * background executor runs them (the test WorkManager would run them at once, in the opening thread and under its
 * lock); from then on workers run at once, as the tests expect.
 * The app's server setting points at a local [server] unless the test set its own ([serverBeforeTheApp]): the app's
 * start (the Oracle session observer's setup, the Pico's uploads) never reaches the code's fixed host.
 */
open class TestDefaultApp : DefaultApp() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor { work ->
            if (!synchronized(startWork) { starting && startWork.add(work) }) work.run()
        }.build())
        if (!serverSettingFile().exists()) serverBeforeTheApp(server.url)
        // The app's one sign-in store on plain preferences: its encrypted ones need the AndroidKeyStore that Robolectric lacks.
        AuthenticationDataStore.value = OracleAuthenticationDataStoreImpl(getSharedPreferences(OracleAuthenticationDataStoreImpl.PREFS_NAME, 0))
        super.onCreate()
        Executors.newSingleThreadExecutor().submit {
            GlobalContext.get().get<DefaultDatabase>().categoryDao().getAllCategories()
            synchronized(startWork) { starting = false; startWork.toList() }.forEach(Runnable::run)
        }.get()
    }

    /** The workers enqueued while the app starts, run once the database is open. */
    private val startWork = mutableListOf<Runnable>()
    private var starting = true

    companion object {
        /** The server of every test app that has none of its own: one for the test JVM, started on first use. */
        val server by lazy { BackendServer().start() }
    }
}
