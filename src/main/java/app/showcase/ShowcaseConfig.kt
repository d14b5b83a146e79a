package app.showcase

import android.content.Context
import android.graphics.Rect
import com.brivirel.productive.R
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape

/**
 * Mutates this builder in place and returns Unit, so it cannot be chained. [srcRect] holds the
 * focus as centre x, centre y, width and height. The overlay stays open on touch and lets the
 * focused row take the touch (the tutorial's swipe).
 */
fun FancyShowCaseView.Builder.apply(context: Context, srcRect: Rect) {
    backgroundColor(context.getColor(R.color.brand_black))
    closeOnTouch(false)
    enableTouchOnFocusedView(true)

    focusRectAtPosition(srcRect.left, srcRect.top, srcRect.right, srcRect.bottom)
    focusShape(FocusShape.ROUNDED_RECTANGLE)
    roundRectRadius(context.resources.getDimensionPixelSize(R.dimen.radius_main))
}
