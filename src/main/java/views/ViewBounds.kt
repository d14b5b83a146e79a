@file:JvmName("ViewBounds")

package views

import android.graphics.Rect
import android.view.View

/** The view's bounds on screen, for the onboarding highlights that point at a row. */
fun View.boundsOf(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}
