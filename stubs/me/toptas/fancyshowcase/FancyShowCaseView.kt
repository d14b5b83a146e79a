// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase), which no registry serves:
// the coach-mark overlay view that the tutorials put over the activity. The overlay is a dimmed
// layer over the activity's content with a focus rect ([focusRect]: centre x, centre y, width,
// height, as the library's focusRectAtPosition takes them), the tutorial's custom view and a
// FancyImageView child; the members below are the ones the app calls.
package me.toptas.fancyshowcase

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class FancyShowCaseView(context: Context) : FrameLayout(context) {

    /** The focused area; moving it redraws the overlay. */
    var focusRect: Rect = Rect()
        set(value) {
            field = value
            invalidate()
        }

    var focusShape: FocusShape = FocusShape.CIRCLE
    var roundRectRadius: Int = 0
    var closeOnTouch: Boolean = true
    var enableTouchOnFocusedView: Boolean = false
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPath = Path()

    /** The overlay's colour, drawn around the focus (which shows the screen under it), as the library's is. */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // focusRect holds the centre and the size (left, top: x, y; right, bottom: width, height).
        val x = focusRect.left.toFloat()
        val y = focusRect.top.toFloat()
        val w = focusRect.right.toFloat()
        val h = focusRect.bottom.toFloat()
        // One path for every frame (the focus moves while the tutorial's animator runs), rebuilt around the focus.
        canvas.drawPath(backgroundPath.apply {
            rewind()
            fillType = Path.FillType.INVERSE_WINDING
            if (focusShape == FocusShape.CIRCLE) addCircle(x, y, maxOf(w, h) / 2, Path.Direction.CW)
            else addRoundRect(x - w / 2, y - h / 2, x + w / 2, y + h / 2, roundRectRadius.toFloat(), roundRectRadius.toFloat(), Path.Direction.CW)
        }, backgroundPaint)
        super.dispatchDraw(canvas)
    }

    /** Adds the overlay over the activity's content. */
    fun show() {
        val activity = context as? Activity ?: return
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        enterAnimation?.let { startAnimation(it) }
    }

    /** Takes every touch but a press inside the focus (when the focused view takes touches), closing on one when [closeOnTouch], as the library does. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            if (enableTouchOnFocusedView && Math.abs(event.x - focusRect.left) * 2 <= focusRect.right && Math.abs(event.y - focusRect.top) * 2 <= focusRect.bottom) return false
            if (closeOnTouch) hide()
        }
        return true
    }

    /** Removes the overlay. */
    fun hide() {
        exitAnimation?.let { startAnimation(it) }
        (parent as? ViewGroup)?.removeView(this)
    }

    class Builder(private val activity: Activity) {
        private var backgroundColor = 0
        private val focusRect = Rect()
        private var focusShape = FocusShape.CIRCLE
        private var roundRectRadius = 0
        private var closeOnTouch = true
        private var enableTouchOnFocusedView = false
        private var enterAnimation: Animation? = null
        private var exitAnimation: Animation? = null
        private var customViewRes = 0
        private var viewInflateListener: OnViewInflateListener? = null

        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun focusRectAtPosition(x: Int, y: Int, width: Int, height: Int) = apply { focusRect.set(x, y, width, height) }
        fun focusShape(shape: FocusShape) = apply { focusShape = shape }
        fun roundRectRadius(radius: Int) = apply { roundRectRadius = radius }
        fun closeOnTouch(close: Boolean) = apply { closeOnTouch = close }
        fun enableTouchOnFocusedView(enable: Boolean) = apply { enableTouchOnFocusedView = enable }
        fun enterAnimation(animation: Animation?) = apply { enterAnimation = animation }
        fun exitAnimation(animation: Animation?) = apply { exitAnimation = animation }
        fun customView(layoutResource: Int, listener: OnViewInflateListener?) = apply {
            customViewRes = layoutResource
            viewInflateListener = listener
        }

        fun build(): FancyShowCaseView = FancyShowCaseView(activity).also { view ->
            view.setBackgroundColor(backgroundColor)
            view.focusRect = Rect(focusRect)
            view.focusShape = focusShape
            view.roundRectRadius = roundRectRadius
            view.closeOnTouch = closeOnTouch
            view.enableTouchOnFocusedView = enableTouchOnFocusedView
            view.enterAnimation = enterAnimation
            view.exitAnimation = exitAnimation
            view.addView(FancyImageView(activity))
            if (customViewRes != 0) {
                val custom = LayoutInflater.from(activity).inflate(customViewRes, view, false)
                view.addView(custom)
                viewInflateListener?.onViewInflated(custom)
            }
        }
    }
}
