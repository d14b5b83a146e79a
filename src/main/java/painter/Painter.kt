package painter

import drawscope.CanvasDrawScope
import drawscope.DrawScope
import geometry.Offset
import geometry.Rect
import geometry.Size
import graphics.ColorFilter
import graphics.Paint
import unit.LayoutDirection

public abstract class Painter {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    // Whether alpha or color filter has to be applied through a layer
    private var useLayer = false

    // Intrinsic size of the content drawn by this painter
    public abstract val intrinsicSize: Size

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Paint used when drawing into a layer, created on first use
     */
    private var paint: Paint? = null

    init {
        // Draw lambda forwarding to onDraw; it is created but not kept
        val drawLambda: (DrawScope) -> Unit = { it.onDraw() }
    }

    /**
     * Lets the painter apply [colorFilter] itself. Returns false if the filter has to be
     * applied through a layer instead.
     */
    public abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    /**
     * Lets the painter apply [alpha] itself. Returns false if the alpha has to be
     * applied through a layer instead.
     */
    public abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Callback to draw to the supplied [DrawScope]
     */
    public abstract fun DrawScope.onDraw()

    /**
     * Draws this painter into [drawScope] at [size] with the given [alpha] and [colorFilter],
     * using a layer when the painter does not apply them itself
     */
    fun AndroidXDraw(
        drawScope: CanvasDrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        // Alpha work runs only when the value changes, so repeated draws with the same alpha skip
        // applyAlpha and any paint updates.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity needs no layer; the cached paint's alpha is reset so a later layer
                // does not reuse the old translucency.
                if (alpha == 1.0f) {
                    paint?.let {
                        it.alpha = 1.0f
                    }
                    useLayer = false
                } else {
                    obtainPaint().also { it.alpha = alpha }
                    useLayer = true
                }
            }
            this.alpha = alpha
        }

        // Same change check as alpha: applyColorFilter is called only when the filter differs from
        // the last one seen.
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.let {
                        it.colorFilter = null
                    }
                    useLayer = false
                } else {
                    obtainPaint().let {
                        it.colorFilter = colorFilter
                        useLayer = true
                    }
                }
            }
            this.colorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }

        // Insetting right and bottom shrinks the drawing area to size, anchored at the top-left.
        // For example, a 200x100 scope and a 150x80 size give dx 50 and dy 20.
        val dx = drawScope.size.width - size.width
        val dy = drawScope.size.height - size.height

        with(drawScope.drawContext) {
            transform.inset(0.0f, 0.0f, dx, dy)
            try {
                // Zero alpha or an empty size draws nothing, but the finally block still undoes
                // the inset.
                if (alpha > 0 && size.width > 0 && size.height > 0) {
                    if (useLayer) {
                        val bounds = Rect(Offset.Zero, Size(size.width, size.height))
                        val canvas = drawScope.drawContext.canvas
                        // The layer applies the paint's alpha and filter once to everything onDraw
                        // produces; restore in finally keeps save and restore balanced even if
                        // onDraw throws.
                        canvas.saveLayer(bounds, obtainPaint())
                        try {
                            drawScope.onDraw()
                        } finally {
                            canvas.restore()
                        }
                    } else {
                        drawScope.onDraw()
                    }
                }
            } finally {
                // Reverses the inset above so the draw scope's transform is back to its starting
                // state, even on an exception.
                transform.inset(-0.0f, -0.0f, -dx, -dy)
            }
        }
    }

    /**
     * Created on first use and then reused, so alpha and filter settings persist between draws.
     */
    private fun obtainPaint(): Paint = paint ?: Paint().also { paint = it }
}
