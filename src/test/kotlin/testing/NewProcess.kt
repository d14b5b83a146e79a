package testing

import app.session.SessionTracker
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's application starts as a new process does: with no session tracker yet. Robolectric keeps one
 * sandbox, and so the process-wide tracker, for every test of an SDK; the tracker a test before left behind
 * (its activities still resumed, its session started) would start the next app's session observers at once.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SessionTracker.instance = null
    }
}
