package app.showcase

import android.content.Context
import android.graphics.Rect
import me.toptas.fancyshowcase.FancyShowCaseView
import showcase.FocusShape

/**
 * Mutates this builder in place and returns Unit, so it cannot be chained.
 */
fun FancyShowCaseView.Builder.apply(context: Context, srcRect: Rect) {
    a = context.getColor(R.color.brand_black)
    g = false
    n = false
    h = true

    j = srcRect.left
    k = srcRect.top
    l = srcRect.right
    m = srcRect.bottom
    i = FocusShape.ROUNDED_RECTANGLE
    c = context.resources.getDimensionPixelSize(R.dimen.radius_main)
}
