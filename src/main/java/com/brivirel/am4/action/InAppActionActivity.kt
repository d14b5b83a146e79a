/*
 * Hosts the on-screen display of the current session's in-app action. The action executor is
 * looked up through ConsentStateSource on create and on each new intent, and its display is shown
 * into this activity. Button handlers in the alert fragments send the chosen actions back through
 * handleActions. currentAction is the shared state: it is replaced on reload or by updateAction
 * and released in onDestroy. A missing action, a missing display or a display error ends the
 * activity instead of leaving an empty screen.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.brivirel.am4.Am4Session
import com.brivirel.am4.ConsentStateSource
import com.brivirel.am4.R
import com.brivirel.am4.action.alert.SilentlyDismissible
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.util.AmLogger
import app.session.SessionTracker

/**
 * Shows the display of the current in-app action over the existing UI.
 */
class InAppActionActivity : AppCompatActivity() {

    /**
     * Stays null when the session has no current action, in which case the activity finishes
     * without showing anything.
     */
    private var currentAction: ActionExecutor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_inapp_action)

        // Orientation is locked on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }

        // The lookup chain yields null when there is no current session or the session has no
        // action.
        currentAction = ConsentStateSource.instance.currentSession()?.currentAction()
        if (currentAction == null) {
            AmLogger.instance.warning("No current action found for inapp action - error state")
            // finish() is called directly here, before any content exists, and the return skips
            // showCurrentAction.
            finish()
            return
        }
        showCurrentAction()
    }

    override fun onBackPressed() {
        // super is not called, so back goes through the posted finish, the same exit used for an
        // empty action list.
        scheduleFinish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reports the activity to SessionTracker as resumed 300 ms after a configuration change,
        // posted on the decor view.
        window.decorView.postDelayed({
            SessionTracker.getInstance().onActivityResumed(this)
        }, 300)
    }

    override fun onDestroy() {
        // Releases the executor this activity holds; this does nothing when onCreate found no
        // action.
        currentAction?.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent may bring a new current action, so the shown fragments are silently
        // dismissed and the lookup runs again.
        reloadCurrentAction()
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // Passing 0, 0 turns off the exit animation when the activity is finishing.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Removes the container's views and silently dismisses the shown alert fragments.
     */
    fun dismissAlertFragments(fragmentManager: FragmentManager) {
        findViewById<ViewGroup>(R.id.container)?.removeAllViews()
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is SilentlyDismissible) {
                // dismissSilently sets the fragment's flag before dismissing, so its onDismiss
                // does not schedule a finish of this activity during a reload.
                fragment.dismissSilently()
            }
        }
    }

    /**
     * Posts finish() to the decor view instead of calling it directly.
     */
    fun scheduleFinish() {
        window.decorView.post {
            finish()
        }
    }

    fun updateAction(session: Am4Session) {
        // Only swaps the executor; it does not call showCurrentAction.
        currentAction = session.currentAction()
    }

    fun handleActions(actions: List<Action>) {
        // An empty list, for example from a sheet button whose actions were null and became
        // emptyList(), ends the activity.
        if (actions.isEmpty()) {
            scheduleFinish()
            return
        }
        currentAction?.performActions(actions)
    }

    fun reloadCurrentAction() {
        val fragmentManager = supportFragmentManager
        dismissAlertFragments(fragmentManager)
        // Unlike onCreate, a failed lookup here finishes through scheduleFinish, because fragments
        // were just being dismissed.
        currentAction = ConsentStateSource.instance.currentSession()?.currentAction()
        if (currentAction == null) {
            AmLogger.instance.warning("No current action found for inapp action - error state")
            scheduleFinish()
            return
        }
        showCurrentAction()
    }

    fun showCurrentAction() {
        try {
            val actionDisplay = currentAction?.actionDisplay()
            if (actionDisplay != null) {
                actionDisplay.show(this)
            } else {
                // The !! relies on both callers in this file returning early when currentAction is
                // null.
                AmLogger.instance.error("No action display found for ${currentAction!!.action().type}")
                scheduleFinish()
            }
        } catch (e: Exception) {
            AmLogger.instance.error("Error occurred during action displaying: type=${currentAction!!.action().type}")
            // Any exception thrown by show() marks the action as failed in ConsentStateSource
            // before the activity finishes.
            ConsentStateSource.instance.setActionFailed(true)

            scheduleFinish()
        }
    }
}
