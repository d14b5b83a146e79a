package app.paywall

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The top activity, as SessionTracker.getTopActivity() gives it (the last created activity that is
 * still alive). PaywallLauncher reads it here while app.session.SessionTracker is left out of the
 * build; the application registers it with registerActivityLifecycleCallbacks.
 */
object TopActivity : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<WeakReference<Activity>>()

    @JvmStatic
    fun get(): Activity? = synchronized(activities) {
        activities.asReversed().firstNotNullOfOrNull { it.get()?.takeUnless(Activity::isFinishing) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(activities) { activities.add(WeakReference(activity)) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(activities) { activities.removeAll { it.get() == null || it.get() === activity } }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
