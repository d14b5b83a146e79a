/*
 * Runs one of several actions on run(), chosen by the kind fixed at construction, with target and
 * argument cast to the types that branch expects. Kind 0 finishes a callback Uri by blocking on
 * HandleCallbackCoroutine, then posts a UI-thread action chosen by success or failure. Kinds 4 and
 * 5 contain failures by logging or reporting them. The other kinds forward directly. Any kind
 * outside 0–5 notifies every listener.
 */
package app.auth

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.M_2
import com.dormevan.oracle.impl.authentication.OracleCallbackActivity
import com.dormevan.oracle.impl.authentication.HandleCallbackCoroutine
import kotlinx.coroutines.runBlocking

// Runnable bodies selected by kind.
class OracleRunnable(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as OracleCallbackActivity
                val callbackUri = argument as Uri
                try {
                    // runBlocking holds the calling thread until the coroutine completes. Calling
                    // this on the main thread would freeze the UI for the whole callback handling.
                    runBlocking(
                        block = HandleCallbackCoroutine(
                            callbackUri,
                            null,
                        )
                    )
                    activity.runOnUiThread(Cb.c_2(activity, 2))
                } catch (e: Exception) {
                    // On any Exception a different runnable is posted to the UI thread instead.
                    activity.runOnUiThread(R9.z_2(activity, 1))
                }
            }


            1 ->
                (target as Yc.y_2).a(argument as gd.f_2)

            2 ->
                (target as ad.o_2).a.i(target.c, argument as List<*>)

            // The same argument is removed from both b and c, keeping the two collections in step.
            3 -> {
                (target as M_2).b.remove(argument as M_2.b_2)
                target.c.remove(argument)
            }

            4 -> {
                val holder = target as m4.a_2
                val callback = argument as S5.h_2
                // A failing callback is logged with the message and swallowed, so run() returns
                // normally.
                try {
                    callback.invoke()
                } catch (e: Exception) {
                    vi.a_2.a.e(
                        e,
                        "Unable to start service",
                    )
                }
            }

            5 -> {
                val manager = target as oa.p_2
                val params = argument as Bundle
                // The heartbeat is only sent when the ka.a_2.b check fails. Any Throwable goes to
                // ka.a_2.a instead of propagating.
                if (!ka.a_2.b(oa.p_2::class.java)) {
                    try {
                        manager.b.a(
                            params,
                            "fb_mobile_login_heartbeat",
                        )
                    } catch (t: Throwable) {
                        ka.a_2.a(oa.p_2::class.java, t)
                    }
                }
            }

            else -> {
                val listeners = target as List<*>
                val requestId = argument as p3.h_2
                // Listeners receive requestId.e in list order. A non-n3.a_2 element throws partway
                // through, after earlier listeners were already called.
                for (listener in listeners) {
                    (listener as n3.a_2).a(requestId.e)
                }
            }
        }
    }
}
