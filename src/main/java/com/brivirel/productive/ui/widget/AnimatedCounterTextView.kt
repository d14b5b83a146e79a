/*
 * Animates a counting number in a text view, rebuilding the text on every animator frame from a
 * string resource, optionally followed by a plural word and a size span on the number. Only one
 * ValueAnimator is kept: each start method first cancels and strips the previous one, and
 * detaching from the window does the same. Integer counts run 10 ms per step with an accelerating
 * curve; the float variant always runs one second.
 */
package com.brivirel.productive.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.Range
import android.view.animation.AccelerateInterpolator
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

class AnimatedCounterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    private fun cancelAnimator() {
        // Cancelling before removing listeners means a caller's listener from the previous run
        // still receives its cancel and end callbacks.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    /**
     * Animates the count over [range]; the duration is 10 ms per step.
     */
    fun animateCountRange(
        @StringRes formatResId: Int,
        range: IntRange,
        listener: Animator.AnimatorListener? = null
    ) {
        cancelAnimator()
        val animator = ValueAnimator.ofInt(range.first, range.last)
        // Expects range.first <= range.last; for 0..50 the duration is 500 ms, and a single-value
        // range such as 7..7 gives 0 ms and shows 7 at once.
        animator.duration = 10L * (range.last - range.first)
        animator.interpolator = AccelerateInterpolator()
        listener?.let { animator.addListener(it) }
        animator.addUpdateListener {
            // Each frame formats the current value into formatResId as its only argument.
            text = when (val animatedValue = it.animatedValue) {
                is Int   -> {
                    resources.getString(formatResId, it.animatedValue)
                }
                is Float -> {
                    resources.getString(formatResId, it.animatedValue)
                }
                else     -> throw IllegalStateException("Value typeResource is not supported")
            }
        }
        // Stored before start so a later call or a detach can cancel it.
        this.animator = animator
        this.animator?.start()
    }

    fun animateCountWithPlurals(
        @StringRes formatResId: Int,
        @PluralsRes pluralsResId: Int,
        range: IntRange,
        listener: Animator.AnimatorListener? = null
    ) {
        // Passing 0f as the size means createSpannable adds no size span.
        animateCountWithPlurals(formatResId, pluralsResId, range, 0f, listener)
    }

    fun animateCountWithPlurals(
        @StringRes formatResId: Int,
        @PluralsRes pluralsResId: Int,
        range: IntRange,
        valueTextSize: Float,
        listener: Animator.AnimatorListener? = null
    ) {
        cancelAnimator()
        val animator = ValueAnimator.ofInt(range.first, range.last)
        animator.duration = 10L * (range.last - range.first)
        animator.interpolator = AccelerateInterpolator()
        listener?.let { animator.addListener(it) }
        animator.addUpdateListener {
            text = if (it.animatedValue is Int) {
                val value = it.animatedValue as Int
                createSpannable(formatResId, pluralsResId, valueTextSize, value)
            } else {
                throw IllegalStateException("Value typeResource is not supported")
            }
        }
        this.animator = animator
        this.animator?.start()
    }

    fun animateFloatRange(
        @StringRes formatResId: Int,
        range: Range<Float>,
        listener: Animator.AnimatorListener?
    ) {
        cancelAnimator()
        val animator = ValueAnimator.ofFloat(range.lower, range.upper)
        // The duration stays at one second however wide the float range is.
        animator.duration = 1000L
        animator.interpolator = AccelerateInterpolator()
        listener?.let { animator.addListener(it) }
        animator.addUpdateListener {
            text = when (val animatedValue = it.animatedValue) {
                is Int   -> {
                    resources.getString(formatResId, it.animatedValue)
                }
                is Float -> {
                    resources.getString(formatResId, it.animatedValue)
                }
                else     -> throw IllegalStateException("Value typeResource is not supported")
            }
        }
        this.animator = animator
        this.animator?.start()
    }

    // The formatted value gets an absolute size span only when a positive size is given
    private fun createSpannable(
        @StringRes formatResId: Int,
        @PluralsRes pluralsResId: Int,
        valueTextSize: Float,
        value: Int
    ): Spannable {
        // Only the formatted count is in the builder at this point, so the span set below covers
        // just that part; the second AbsoluteSizeSpan argument makes the size read as dp.
        val spannable = SpannableStringBuilder().append(resources.getString(formatResId, value))
        if (valueTextSize > 0) {
            spannable.setSpan(
                AbsoluteSizeSpan(valueTextSize.toInt(), true),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The plural form is picked by the same value, so counts of 1 and 5 may get different
        // words after the space.
        return spannable.append(" ")
            .append(resources.getQuantityString(pluralsResId, value))
    }
}
