package testing

import androidx.core.content.FileProvider
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.startup.AppInitializer
import app.codec.primary.AppContextHolder
import app.evdaro.BrimeDexStore
import app.experiments.ExperimentsConfig
import app.session.SessionTracker
import brimedex.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import pico.init.PicoTracker
import timber.log.Timber
import java.io.File

/**
 * Each test's application starts as a new process does: with no session tracker and no Pico yet. Robolectric
 * keeps one sandbox, and so these process-wide holders, for every test of an SDK: the tracker a test before left
 * behind (its activities still resumed, its session started) would start the next app's session observers at
 * once, and that test's Pico (its graph, context and stores) would count the next app's sessions; its debug menu
 * (with its items and experiments) would watch that app's activities; the platform start, which runs once a
 * process, would skip the next app's, its SDK modules kept on the first app. The apps before keep their session observers,
 * so their tracker stops publishing: a late session start there would enqueue its check on the test WorkManager, the
 * next app's, which runs it at once, under its lock, while that app's database opens and enqueues. FileProvider's
 * roots, cached from the first test's cache folder, would refuse the next test's files; the server setting's
 * DataStore and the trackers' consent store, kept from the first test's data folder, would hand one test's server
 * and consents to the next. The startup provider's
 * initializer, kept with the components it already started, would not start the process lifecycle for the next app.
 * Timber's trees, one planted by each app before, would each log the next app's lines again (and keep those apps).
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SessionTracker.instance?.stateSubject?.onComplete() // the apps before still observe their trackers
        SessionTracker.instance = null
        Timber.uprootAll()
        PicoTracker.lazy.value = null
        Analytics.factory.value = null
        AppContextHolder.context = null
        BrimeDexStore.DefaultStoreHolder.instance.value = null
        ExperimentsConfig.ExperimentsConfigKey.INSTANCE.value = null
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        for ((file, field) in listOf("app.zenrotec.ZenroTecDatastore2Kt" to "datastore", "app.privacy.PrivacySettingsStoresKt" to "dataStore")) {
            val store = Class.forName(file).getDeclaredField("$field\$delegate").apply { isAccessible = true }.get(null)
            PreferenceDataStoreSingletonDelegate::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(store, null)
        }
    }
}

/**
 * The app's data folder (Robolectric's `<package>-dataDir`), where a test under `@LazyApplication(ON)` puts what
 * the device holds before the app starts (an older version's files, the settings a test starts with).
 */
fun dataDirBeforeTheApp(): File = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.brivirel.productive-dataDir").toFile()

/**
 * Points the app's server setting (`endpoint_override_oracle`, the backend_override DataStore) at [url] before the
 * app starts: the app's start builds the Pico (the vacation-mode listener's analytics writer), which reads it once.
 */
fun serverBeforeTheApp(url: String) = runBlocking {
    val job = Job()
    PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { serverSettingFile() }.edit { it[stringPreferencesKey("endpoint_override_oracle")] = url }
    job.cancelAndJoin()
}

/** Where the app keeps its server setting (the backend_override DataStore), in its data folder. */
fun serverSettingFile() = File(dataDirBeforeTheApp(), "files/datastore/backend_override.preferences_pb")
