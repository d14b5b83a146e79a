package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import java.lang.ref.WeakReference

/** How an action is shown on the in-app action screen. */
abstract class ActionDisplay {
    /** The screen showing it, once shown. */
    var host: WeakReference<InAppActionActivity>? = null
        private set

    fun show(activity: InAppActionActivity) {
        host = WeakReference(activity)
        showOn(activity)
    }

    protected abstract fun showOn(activity: InAppActionActivity)
}
