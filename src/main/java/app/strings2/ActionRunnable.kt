/*
 * Bundles several deferred UI and background actions into one Runnable, with the integer kind
 * choosing which cast and call run() makes on target. Each branch casts target to a different
 * type, so a target that does not match its kind throws ClassCastException when run.
 */
package app.strings2

import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import com.brivirel.productive.ui.screens.day.DayBaseFragment
import com.google.android.material.search.SearchView
import fa.FieldSignature
import fa.Marker
import ka.CrashGuard
import torsadex.Worker
import R1.S_2
import Wd.Panel
import Xe.Refresher

// Runs one of several deferred actions on target, chosen by kind.
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {

    /**
     * Always selects kind 4, so run() calls builder.execute().
     */
    constructor(builder: FieldSignature.Builder, marker: Marker?) : this(builder, 4)

    override fun run() {
        when (kind) {
            0 -> (target as DayBaseFragment).startParentPostponedTransition()
            // Copies the panel's enabled flag into both halves of its controls pair.
            1 -> {
                val panel = target as Panel
                val controls = panel.controls
                val enabled = panel.enabled
                controls.first.set(enabled)
                controls.second.set(enabled)
            }
            2 -> (target as Refresher).refresh()
            // Focuses the search text field and reports the focus to accessibility services, then
            // shows the keyboard. When P is set and S_2.h returns non-null, its a.e() is called
            // and the method returns; otherwise the InputMethodManager path is used.
            3 -> {
                val searchView = target as SearchView
                val editText = searchView.z
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                if (searchView.P) {
                    val insetsController = S_2.h(editText)
                    if (insetsController != null) {
                        insetsController.a.e()
                        return
                    }
                }
                val inputMethodManager = editText.context.getSystemService<InputMethodManager>()
                inputMethodManager!!.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            4 -> (target as FieldSignature.Builder).execute()
            else -> {
                val worker = target as Worker
                // Skipped while the crash guard has disabled the class; failures are reported to it
                if (!CrashGuard.isCrashing(Worker::class.java)) {
                    try {
                        worker.run()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(Worker::class.java, e)
                    }
                }
            }
        }
    }
}
