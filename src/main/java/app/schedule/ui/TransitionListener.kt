/*
 * Gives all four MotionLayout transition callbacks empty default bodies, so an implementer
 * overrides only the callbacks it needs.
 */
package app.schedule.ui

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * MotionLayout.TransitionListener with empty callbacks, so the onboarding steps override only
 * onTransitionCompleted.
 */
interface TransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    /**
     * Because this default is empty, an implementer that forgets to override it gets no completion
     * callback and no compile error.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
