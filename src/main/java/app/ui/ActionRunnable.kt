/*
 * Runs one deferred action on the target, chosen by kind. Kind 0 runs two traced steps on the
 * target and then clears its L flag. Kind 1 calls h_2.q but tolerates two known failure messages.
 * Kind 2 creates the data_migrations table. Any other kind moves a u_2 from UNKNOWN to OFFLINE
 * after a ten-second message.
 */
package app.ui

import Ae.b_2
import android.os.Trace
import androidx.compose.ui.platform.c_2
import com.google.firebase.firestore.core.OnlineState
import d.h_2
import td.a0_2
import xd.u_2
import java.util.Locale

class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        val target = this.target
        when (kind) {
            0 -> {
                val delegate = target as c_2
                Trace.beginSection("measureAndLayout")
                // The finally block ends each trace section even if the call throws, so begin and
                // end calls stay paired on this thread.
                try {
                    delegate.d.A(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.n()
                } finally {
                    Trace.endSection()
                }
                // L is cleared only after both steps return; if either throws, it stays set.
                delegate.L = false
            }
            1 -> {
                val activity = target as h_2
                // Only these two known failures of the call are swallowed
                try {
                    h_2.q(activity)
                } catch (e: IllegalStateException) {
                    // Messages are compared by exact equality, so any other IllegalStateException
                    // or NullPointerException is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            // A plain CREATE TABLE with no IF NOT EXISTS fails if the table already exists. The
            // primary key allows each migration_name at most once.
            2 -> (target as a0_2).a.execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))")
            else -> {
                val tracker = target as u_2
                tracker.c = null
                // The check requires the state to still be UNKNOWN when this fires, before the
                // message is sent and the state becomes OFFLINE.
                b_2.l(tracker.a == OnlineState.UNKNOWN, "Timer should be canceled if we transitioned to a different state.")
                val message = "Backend didn't respond within " + 10 + " seconds\n"
                val locale = Locale.ENGLISH
                tracker.a(message)
                tracker.b(OnlineState.OFFLINE)
            }
        }
    }
}
