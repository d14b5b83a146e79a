/*
 * Draws a whole ImageBitmap stretched to the DrawScope size, with the source region fixed at
 * offset zero and the image's full size. Alpha and color filter are stored by the apply methods
 * and used in onDraw, and both methods return true, so the base Painter never draws this painter
 * through a layer for them. Equality and hashing cover the image, source size and filter quality.
 */
package painter

import drawscope.DrawScope
import geometry.Size
import graphics.ColorFilter
import graphics.FilterQuality
import graphics.ImageBitmap
import unit.IntOffset
import unit.IntSize
import unit.toSize

/**
 * A [Painter] that draws the whole of an [ImageBitmap]
 *
 * @param image The image to be drawn with this [Painter]
 */
public class BitmapPainter(
    public val image: ImageBitmap,
) : Painter() {
    /**
     * The size is read once at construction from the image's width and height.
     */
    val srcSize: IntSize = IntSize(
        image.width,
        image.height)
    val filterQuality: FilterQuality = FilterQuality.Low

    init {
        val srcOffset = IntOffset(0, 0)
        // The offset is zero and the size is read from the image itself, so in practice the check
        // rejects negative dimensions.
        require(srcOffset.x >= 0 && srcOffset.y >= 0 && srcSize.width >= 0 && srcSize.height >= 0 &&
            srcSize.width <= image.width && srcSize.height <= image.height)
    }

    /**
     * intrinsicSize therefore equals the image's pixel size: a 64x32 image reports Size(64f, 32f).
     */
    private val drawSize: IntSize = srcSize

    override val intrinsicSize: Size
        get() = drawSize.toSize()

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    /**
     * Returning true tells Painter that the alpha is handled in onDraw, so no layer paint is set
     * up.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // The float size is rounded to whole pixels, so a width of 99.5 becomes 100, and the full
        // image is scaled into that box.
        val dstWidth = Math.round(size.width)
        val dstHeight = Math.round(size.height)
        drawImage(
            image = image,
            srcOffset = IntOffset(0, 0),
            srcSize = srcSize,
            dstSize = IntSize(dstWidth, dstHeight),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * alpha and colorFilter are not compared, so two painters over the same image are equal
     * whatever their current alpha or filter.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + IntOffset(0, 0).hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    public override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=${IntOffset(0, 0)}, " +
            "srcSize=$srcSize, " +
            "filterQuality=${
                when (filterQuality) {
                    FilterQuality.None -> "None"
                    FilterQuality.Low -> "Low"
                    FilterQuality.Medium -> "Medium"
                    FilterQuality.High -> "High"
                    else -> "Unknown"
                }
            }" +
            ")"
    }
}
