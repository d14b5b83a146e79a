/*
 * A layout that pairs a sliding hint with a swipe demonstration: a finger image and an arrow image
 * fade in, slide across the view's width, and fade out. fingerDirection chooses the image pair:
 * imageSecond and imageFirst for RIGHT, imageFourth and imageThird for LEFT. playAnimations
 * cancels any earlier set. If the view has no finished layout yet, it registers a layout listener
 * instead of reading the width. cancelAnimations, also run on detach, stops both the hint slide
 * and the swipe set.
 */
package com.brivirel.productive.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flow.optionalOf
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.LayoutOnboardingSwipeViewBinding
import pager.AnimationListener
import pager.LayoutChangeListener

class OnboardingSwipeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * sign is the raw value of the direction attribute and the multiplier for translation and
   * rotation.
   */
  enum class Direction constructor(val sign: Int) {
    RIGHT(1), LEFT(-1);

    companion object {
      /**
       * Any sign other than 1 or -1 yields None.
       */
      fun fromSign(sign: Int): Option<Direction> {
        return Direction.values().find { it.sign == sign }.optionalOf()
      }
    }
  }

  var text: String?
    set(value) {
      binding.hintView.text = value
    }
    get() = binding.hintView.text.toString()

  private val binding by viewBinding(LayoutOnboardingSwipeViewBinding::bind)

  private lateinit var fingerView: AppCompatImageView
  private lateinit var arrowView: AppCompatImageView

  private var animatorSet: AnimatorSet? = null

  // Waits for the next layout pass to start the loop; cancelAnimations removes it.
  private var pendingLayoutListener: LayoutChangeListener? = null

  /**
   * The setter hides and recentres all four images before swapping references, so the old pair
   * never stays visible. The declared default does not run this setter, so the lateinit views are
   * first assigned by the assignment in init.
   */
  var fingerDirection: Direction = Direction.LEFT
    set(value) {
      field = value
      resetViews()
      fingerView = when (value) {
        Direction.LEFT -> binding.imageFourth
        Direction.RIGHT -> binding.imageSecond
      }
      arrowView = when (value) {
        Direction.LEFT -> binding.imageThird
        Direction.RIGHT -> binding.imageFirst
      }
    }

  init {
    View.inflate(context, R.layout.layout_onboarding_swipe_view, this)

    val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeViewAttrs, defStyleAttr, -1)

    text = a.getString(R.styleable.SwipeViewAttrs_android_text)
    // An unmatched attribute value, such as 0, maps to None and falls back to LEFT.
    fingerDirection = a.getInt(R.styleable.SwipeViewAttrs_direction, Direction.LEFT.sign)
      .let(Direction.Companion::fromSign)
      .let { option ->
        when (option) {
          is None -> Direction.LEFT
          is Some -> option.value
        }
      }

    a.recycle()

    setChildrenDrawingOrderEnabled(true)
  }

  fun resetViews() {
    // Finger from left to right
    binding.imageSecond.alpha = 0.0f
    binding.imageSecond.translationX = 0.0f
    binding.imageSecond.rotation = 0.0f

    // Arrow from left to right
    binding.imageFirst.alpha = 0.0f
    binding.imageFirst.translationX = 0.0f

    // Finger from right to left
    binding.imageFourth.alpha = 0.0f
    binding.imageFourth.translationX = 0.0f
    binding.imageFourth.rotation = 0.0f

    // Arrow from right to left
    binding.imageThird.alpha = 0.0f
    binding.imageThird.translationX = 0.0f
  }

  /**
   * Listeners are removed before cancel, so the old set's listener does not react to its own
   * cancellation.
   */
  fun playAnimations() {
    animatorSet?.let {
      it.removeAllListeners()
      it.cancel()
    }
    animatorSet = null
    pendingLayoutListener?.let { removeOnLayoutChangeListener(it) }
    resetViews()

    // The distance depends on width, which is only reliable after a completed layout pass.
    if (!isLaidOut || isLayoutRequested) {
      pendingLayoutListener = LayoutChangeListener(this).also { addOnLayoutChangeListener(it) }
      return
    }

    val arrowSize = resources.getDimensionPixelSize(R.dimen.fab_size)
    val margins = resources.getDimensionPixelSize(R.dimen.onboarding_arrow_margins)
    // Example: with width 1000 and arrowSize plus margins of 200, the images move 800 to the right
    // or -800 to the left.
    val translateX = (width - (arrowSize + margins)).toFloat() * fingerDirection.sign
    // The finger tilts 25 degrees in the direction it travels.
    val rotate = 25.0f * fingerDirection.sign
    val moveInterpolator = AnticipateInterpolator(1.2f)

    // After the set's 1200 ms delay, both images fade in from 500 to 1000 ms and slide from 1250
    // to 2250 ms. The arrow fades out from 1500 ms and the finger from 1750 ms, so both fade
    // during the slide.
    val animAll = ArrayList<Animator>()

    animAll.add(ObjectAnimator.ofFloat(fingerView, "alpha", 1.0f).apply {
      startDelay = 500
      duration = 500
    })

    animAll.add(ObjectAnimator.ofFloat(arrowView, "alpha", 1.0f).apply {
      startDelay = 500
      duration = 500
    })

    animAll.add(ObjectAnimator.ofFloat(fingerView, "translationX", translateX).apply {
      startDelay = 1250
      duration = 1000
    })

    animAll.add(ObjectAnimator.ofFloat(arrowView, "translationX", translateX).apply {
      startDelay = 1250
      duration = 1000
    })

    animAll.add(ObjectAnimator.ofFloat(fingerView, "rotation", rotate).apply {
      startDelay = 1250
      duration = 1000
    })

    animAll.add(ObjectAnimator.ofFloat(fingerView, "alpha", 0.0f).apply {
      startDelay = 1750
      duration = 750
    })

    animAll.add(ObjectAnimator.ofFloat(arrowView, "alpha", 0.0f).apply {
      startDelay = 1500
      duration = 750
    })

    animatorSet = AnimatorSet().apply {
      // An AnimatorSet interpolator is applied to every child animator, so the fades also get the
      // anticipate pull-back.
      interpolator = moveInterpolator
    }
    animatorSet?.startDelay = 1200
    animatorSet?.addListener(AnimationListener(this))
    animatorSet?.playTogether(*animAll.toTypedArray())
    animatorSet?.start()
  }

  fun startHintAnimation(delay: Long) {
    binding.hintView.animateIn(delay)
  }

  /**
   * Unlike playAnimations, this also resets the hint and clears the stored layout listener
   * reference.
   */
  fun cancelAnimations() {
    binding.hintView.resetPosition()

    animatorSet?.let {
      it.removeAllListeners()
      it.cancel()
    }
    animatorSet = null
    pendingLayoutListener?.let { removeOnLayoutChangeListener(it) }
    pendingLayoutListener = null
    resetViews()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    cancelAnimations()
  }
}
