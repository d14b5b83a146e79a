package com.dormevan.brimedex.ui.overlay.view

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * The debug menu's overlay on an activity: an empty, see-through view over the activity's content
 * that hands every touch on the window to its [TouchListener] (and on to the activity, untouched) and
 * holds the floating button when there is one. Written from its callers (BrimeDexLauncher,
 * OverlayTouchListener, BrimeDexTask).
 */
class InvisibleOverlayView(context: Context, private val touchListener: TouchListener) : FrameLayout(context) {
    fun interface TouchListener {
        fun onOverlayTouch(event: MotionEvent)
    }

    @JvmField var job: Job? = null
    @JvmField var button: ImageButton? = null

    init {
        id = OVERLAY_ID
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = (context as Activity).window
        window.callback = TouchForwarder(window.callback, this)
    }

    override fun onDetachedFromWindow() {
        val window = (context as Activity).window
        (window.callback as? TouchForwarder)?.takeIf { it.overlay === this }?.let { window.callback = it.callback }
        super.onDetachedFromWindow()
    }

    private class TouchForwarder(val callback: Window.Callback, val overlay: InvisibleOverlayView) : Window.Callback by callback {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            if (overlay.isAttachedToWindow) overlay.touchListener.onOverlayTouch(event)
            return callback.dispatchTouchEvent(event)
        }
    }

    companion object {
        const val OVERLAY_ID = 2131362663

        /** Lays the overlay over [activity]'s content, once. The floating button's [pinned] state is not shown: its store is not in the build. */
        @JvmStatic
        fun attach(activity: Activity, listener: TouchListener, pinned: Flow<Boolean>) {
            val decorView = activity.window.decorView as ViewGroup
            if (decorView.findViewById<InvisibleOverlayView>(OVERLAY_ID) == null) {
                decorView.addView(InvisibleOverlayView(activity, listener), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        /** Takes the overlay off [activity] again (what BrimeDexTask kind 1 does; that merged group stays out). */
        @JvmStatic
        fun detach(activity: Activity) {
            val view = activity.window.decorView.findViewById<InvisibleOverlayView>(OVERLAY_ID) ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            view.job?.cancel()
            view.job = null
            view.button?.let { view.removeView(it) }
            view.button = null
        }
    }
}
