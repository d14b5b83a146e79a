/*
 * Shows a fixed tile bitmap that scrolls left without end while the view is attached. The init
 * block installs a ScrollingBitmapDrawable, which draws the tile twice side by side, and sets a
 * matrix scale type; the overridden setters then do nothing, so outside callers cannot replace
 * either. Attaching builds a looping animator that rewrites the image matrix each frame, and
 * detaching tears it down.
 */
package com.brivirel.productive.platforms.sos.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.animation.ValueAnimator
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.brivirel.productive.platforms.R

class FirstStepImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    init {
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.sos_bg_basic_tile)
        // The super calls are needed here because this class's own setters ignore every call.
        super.setImageDrawable(ScrollingBitmapDrawable(resources, bitmap))
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setImageDrawable(drawable: Drawable?) {
    }

    override fun setScaleType(scaleType: ScaleType?) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animator = ValueAnimator.ofFloat(0f).apply {
            // shifts the image left by up to one full tile width
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                private val matrix = Matrix()
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    matrix.reset()
                    // With a 400 px tile, a fraction of 0.25 moves the image 100 px left; at 1 the
                    // second copy sits where the first began, so a restart shows no jump.
                    matrix.postTranslate(
                        animator.animatedFraction * -drawable.intrinsicWidth,
                        0f
                    )
                    imageMatrix = matrix
                }
            })
        }

        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.RESTART
        // One full tile pass takes 16 seconds at constant speed and repeats forever.
        animator?.duration = 16000
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        // Each attach builds a new animator, so clearing it here stops the per-frame matrix
        // updates until the next attach.
        animator = null
    }
}
