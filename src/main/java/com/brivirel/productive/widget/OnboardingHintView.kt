/*
 * A layout that shows a message and slides it up into place. Its initial text comes from the
 * android:text styleable attribute. resetPosition stops any running animator and pushes the
 * message down by the slide height. animateIn calls resetPosition first, so every run starts from
 * the same offset, then animates back to zero. Detaching from the window resets it again.
 */
package com.brivirel.productive.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.LayoutOnboardingHintViewBinding

class OnboardingHintView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Reads and writes go straight to the bound message view, so this holds no state of its own.
   */
  var text: String?
    set(value) {
      binding.message.text = value
    }
    get() = binding.message.text.toString()

  private val binding by viewBinding(LayoutOnboardingHintViewBinding::bind)

  private var animator: ObjectAnimator? = null

  init {
    // The children must be inflated first, because the binding and the text assignment below both
    // need them.
    View.inflate(context, R.layout.layout_onboarding_hint_view, this)

    val a = context.obtainStyledAttributes(attrs, R.styleable.HintViewAttrs, defStyleAttr, -1)

    text = a.getString(R.styleable.HintViewAttrs_android_text)

    a.recycle()

    setChildrenDrawingOrderEnabled(true)
  }

  fun resetPosition() {
    // The old animator is cancelled and its listeners cleared before translationY is set, so a
    // running animation cannot overwrite the new offset.
    animator?.let {
      it.cancel()
      it.removeAllUpdateListeners()
      it.removeAllListeners()
    }
    binding.message.translationY = resources.getDimensionPixelSize(R.dimen.onboarding_slide_height).toFloat()
  }

  fun animateIn(delay: Long) {
    resetPosition()
    // Only the end value is given, so each run starts from the offset that resetPosition just
    // applied.
    animator = ObjectAnimator.ofPropertyValuesHolder(binding.message,
        PropertyValuesHolder.ofFloat("translationY", 0.0f)).apply {
      startDelay = delay
      duration = resources.getInteger(R.integer.long_animation_duration).toLong()
      // A tension of 1.2 carries the message slightly past zero before it settles.
      interpolator = OvershootInterpolator(1.2f)
    }
    animator?.start()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    resetPosition()
  }
}
