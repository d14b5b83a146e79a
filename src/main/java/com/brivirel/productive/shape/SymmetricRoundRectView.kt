package com.brivirel.productive.shape

import android.content.Context
import android.util.AttributeSet
import io.github.florent37.shapeofview.shapes.RoundRectView

/**
 * A shapeofview RoundRectView used as a header background: the editor rounds its two bottom
 * corners alike as the app bar collapses.
 */
class SymmetricRoundRectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundRectView(context, attrs, defStyle)
