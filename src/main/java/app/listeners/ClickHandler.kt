/*
 * Routes a click to one of three targets, chosen by the integer kind fixed at construction. Kind 0
 * finishes the activity, kind 1 passes the click to the fragment's static handler, and any other
 * kind calls the controller through the crash guard.
 */
package app.listeners

import android.view.View
import com.brivirel.productive.ui.screens.habitsLock.HabitsLockFragment
import com.dormevan.uicomponent.opensource.OpenSourceLibrariesActivity
import crashshield.CrashGuard
import proposals.ProposalsController

class ClickHandler(target: Any?, kind: Int) : View.OnClickListener {

    @JvmField
    val kind: Int;

    @JvmField
    val target: Any?;

    init {
        this.kind = kind;
        this.target = target;
    }

    override fun onClick(view: View) {
        val target = this.target;
        when (this.kind) {
        // The target is cast to the type its kind expects, so a mismatched kind and target pair
        // throws ClassCastException when clicked, not when constructed.
        0 -> (target as OpenSourceLibrariesActivity).finish();
        1 -> HabitsLockFragment.handleClick(target as HabitsLockFragment, view);
        else -> {
            val controller = target as ProposalsController;
            // Skip the call while the class is marked as crashing; report failures instead of crashing.
            if (!CrashGuard.isCrashing(ProposalsController::class.java)) {
                try {
                    controller.handleClick();
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ProposalsController::class.java, e);
                }
            }
        }
        };
    }

}
