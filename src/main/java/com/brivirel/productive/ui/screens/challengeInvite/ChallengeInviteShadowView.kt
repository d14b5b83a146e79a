/*
 * Draws a rounded card shape with a soft, centered shadow. The shape is inset on every side by the
 * shadow radius so the blur stays inside the view's bounds.
 */
package com.brivirel.productive.ui.screens.challengeInvite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.brivirel.productive.R

class ChallengeInviteShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat()
    private val shadowRadius = resources.getDimensionPixelSize(R.dimen.shadow_radius_card).toFloat()
    private val bounds = RectF()

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setShadowLayer(shadowRadius, 0f, 0f, Color.parseColor("#4d000000"))
    }

    init {
        // Shadow layers on shapes are drawn by the software renderer, so this view uses a software
        // layer.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // For example, a 200×100 measurement with a shadow radius of 8 gives the rectangle (8, 8,
        // 192, 92). This leaves room on every edge for the blur.
        bounds.set(shadowRadius, shadowRadius, measuredWidth - shadowRadius, measuredHeight - shadowRadius)
    }
}
