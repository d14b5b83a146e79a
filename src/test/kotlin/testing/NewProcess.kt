package testing

import androidx.core.content.FileProvider
import app.evdaro.BrimeDexStore
import app.experiments.ExperimentsConfig
import app.session.SessionTracker
import brimedex.Analytics
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import pico.init.PicoTracker
import java.io.File

/**
 * Each test's application starts as a new process does: with no session tracker and no Pico yet. Robolectric
 * keeps one sandbox, and so these process-wide holders, for every test of an SDK: the tracker a test before left
 * behind (its activities still resumed, its session started) would start the next app's session observers at
 * once, and that test's Pico (its graph, context and stores) would count the next app's sessions; its debug menu
 * (with its items and experiments) would watch that app's activities. FileProvider's
 * roots, cached from the first test's cache folder, would refuse the next test's files.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SessionTracker.instance = null
        PicoTracker.lazy.value = null
        Analytics.factory.value = null
        BrimeDexStore.DefaultStoreHolder.instance.value = null
        ExperimentsConfig.ExperimentsConfigKey.INSTANCE.value = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
}

/**
 * The app's data folder (Robolectric's `<package>-dataDir`), where a test under `@LazyApplication(ON)` puts what
 * the device holds before the app starts (an older version's files).
 */
fun dataDirBeforeTheApp(): File = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.brivirel.productive-dataDir").toFile()
