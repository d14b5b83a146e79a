/*
 * Turns a touch outside the dialog's inset content area into an outside touch and passes it to the
 * dialog's own onTouchEvent, where handling such as cancel on touch outside can react.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

class DismissOnOutsideTouchListener(
    val dialog: Dialog,
    inset: Rect
) : View.OnTouchListener {

    /**
     * Only the left and top insets are kept, to offset the content view's position; its width and
     * height give the other two edges.
     */
    val insetLeft = inset.left
    val insetTop = inset.top
    val touchSlop = ViewConfiguration.get(dialog.context).scaledWindowTouchSlop

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val contentView: View = v.findViewById<View>(android.R.id.content)!!

        // For example, content at left 0 with width 300 and insetLeft 24 gives a hit box from 24
        // to 324.
        val left = contentView.left + insetLeft
        val right = left + contentView.width
        val top = contentView.top + insetTop
        val bottom = top + contentView.height

        val rect = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )
        if (!rect.contains(event.x, event.y)) {
            // obtain copies the event, so the caller's event stays unchanged.
            val newEvent = MotionEvent.obtain(event).apply {
                action = MotionEvent.ACTION_OUTSIDE
            }

            // Before API 28 the event is sent as a down event placed outside the window bounds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                newEvent.action = MotionEvent.ACTION_DOWN
                // A point one slop beyond -1 falls outside the window bounds on both axes.
                newEvent.setLocation(
                    -1f - touchSlop,
                    -1f - touchSlop
                )
            }
            v.performClick()
            return dialog.onTouchEvent(newEvent)
        }
        // Touches inside the box return false, so they are not consumed here.
        return false
    }
}
