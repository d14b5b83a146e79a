/*
 * Shows a looping swipe hint in which a finger and an arrow fade in, slide across the view's width
 * and fade out again, with a hint text that can slide up into place. The direction setter picks
 * which finger and arrow pair to animate. playSwipeAnimation builds one AnimatorSet that restarts
 * itself from its end listener, either at once or after the next layout pass if sizes aren't final
 * yet. cancelAnimation and resetHint undo this shared state, and detaching runs both.
 */
package com.brivirel.productive.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator

import com.brivirel.productive.R

import f0.i.q.s

import kotlinx.android.synthetic.main.layout_swipe_onboarding.view.*

class OnboardingSwipeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Kept so resetHint can stop a running slide-in before a new one starts or when the view
    // detaches.
    private var hintAnimator: ValueAnimator? = null
    // The current swipe loop, or null when none runs; its own end listener restarts it, so only
    // cancelAnimation stops it for good.
    private var animatorSet: AnimatorSet? = null
    // Waits for the next layout pass to build the loop; cancelAnimation removes it.
    private var pendingLayoutListener: View.OnLayoutChangeListener? = null

    // Point at the pair for the current direction; the init block runs the direction setter, so
    // both are set before playSwipeAnimation reads them.
    private lateinit var fingerView: View
    private lateinit var arrowView: View

    // The initializer does not run this setter; init assigns the value again. All four views are
    // hidden first so that no view from the old side stays visible, though a set already running
    // still targets the old pair.
    var fingerDirection = FingerDirection.LEFT
        set(value) {
            field = value
            resetViews()
            fingerView = when (value) {
                FingerDirection.RIGHT -> rightFingerView
                FingerDirection.LEFT -> swipeLeftFingerView
            }
            arrowView = when (value) {
                FingerDirection.RIGHT -> rightArrowView
                FingerDirection.LEFT -> swipeLeftArrowView
            }
        }

    //INIT

    init {
        // Must come before reading the attributes, because the hintText and direction setters
        // touch the inflated children.
        inflate(context, R.layout.layout_swipe_onboarding, this)
        val styledAttributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.OnboardingSwipeView,
                defStyleAttr,
                -1
            )
        hintText = styledAttributes.getString(R.styleable.OnboardingSwipeView_hintText)
        // A missing or unknown attribute value resolves to LEFT through fromSign.
        fingerDirection = FingerDirection.fromSign(
            styledAttributes.getInt(
                R.styleable.OnboardingSwipeView_fingerSide, FingerDirection.LEFT.sign
            )
        )
        styledAttributes.recycle()
        setChildrenDrawingOrderEnabled(true)
    }

    //INNER

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the self-restarting loop and drops any pending layout listener, so nothing keeps
        // running once the view is off screen.
        resetAll()
    }


    // Has no backing field and reads and writes the TextView directly.
    var hintText: String?
        get() = hintTextView.text.toString()
        set(value) {
            hintTextView.text = value
        }


    // Cancels any earlier loop, then builds a new one, delaying only its first run by delay
    // milliseconds.
    fun playSwipeAnimation(delay: Long) {
        cancelAnimation()
        // The slide distance depends on the final width, so the set is built now only when the s.B
        // check passes and no layout is pending; otherwise it waits for the next layout.
        if (s.B(this) && !isLayoutRequested) {
            val fingerViewWidth = resources.getDimensionPixelSize(R.dimen.finger_width)
            val fingerViewMargin = resources.getDimensionPixelSize(R.dimen.finger_margin)
            // The slide runs from the start position to the far side, less the finger's width and
            // margin, signed by direction; for example, a width of 1000 px with a width plus
            // margin of 200 px gives -800 for LEFT.
            val translationX =
                (width - (fingerViewWidth + fingerViewMargin)) * fingerDirection.sign.toFloat()
            // Tilts the finger 25 degrees in the swipe's direction, which is -25 for LEFT.
            val rotation = 25f * fingerDirection.sign
            // Timeline within one cycle: both fade in over 500–1000 ms, slide from 1250–2250 ms,
            // the arrow fades out over 1500–2250 ms and the finger over 1750–2500 ms, so a cycle
            // ends at 2500 ms.
            val fingerAlphaIn = ObjectAnimator.ofFloat(fingerView, "alpha", 1f).apply {
                startDelay = 500
                duration = 500
            }
            val arrowAlphaIn = ObjectAnimator.ofFloat(arrowView, "alpha", 1f).apply {
                startDelay = 500
                duration = 500
            }
            val fingerTranslation =
                ObjectAnimator.ofFloat(fingerView, "translationX", translationX).apply {
                    startDelay = 1250
                    duration = 1000
                }
            val arrowTranslation =
                ObjectAnimator.ofFloat(arrowView, "translationX", translationX).apply {
                    startDelay = 1250
                    duration = 1000
                }
            val fingerRotation = ObjectAnimator.ofFloat(fingerView, "rotation", rotation).apply {
                startDelay = 1250
                duration = 1000
            }
            val fingerAlphaOut = ObjectAnimator.ofFloat(fingerView, "alpha", 0f).apply {
                startDelay = 1750
                duration = 750
            }
            val arrowAlphaOut = ObjectAnimator.ofFloat(arrowView, "alpha", 0f).apply {
                startDelay = 1500
                duration = 750
            }
            animatorSet = AnimatorSet().apply {
                // Set on the AnimatorSet, this interpolator replaces each child's own, so every
                // move anticipates.
                interpolator = AnticipateInterpolator(1.2f)
                setStartDelay(delay)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Loop the swipe hint, repeating without the initial delay
                        resetViews()
                        // Restarts the same set with no delay; cancelAnimation strips the
                        // listeners before cancelling, because cancel also fires this end callback
                        // and would otherwise restart the loop.
                        animatorSet?.apply {
                            setStartDelay(0)
                            start()
                        }
                    }
                })
                playTogether(
                    fingerAlphaIn,
                    arrowAlphaIn,
                    fingerTranslation,
                    arrowTranslation,
                    fingerRotation,
                    fingerAlphaOut,
                    arrowAlphaOut
                )
            }
            animatorSet?.start()
        } else {
            // Not laid out yet: build the animation once the next layout pass is done
            pendingLayoutListener = object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself and clears the field first, so the build runs once for each
                    // call and cancelAnimation has nothing left to remove.
                    view.removeOnLayoutChangeListener(this)
                    pendingLayoutListener = null
                    val fingerViewWidth = resources.getDimensionPixelSize(R.dimen.finger_width)
                    val fingerViewMargin = resources.getDimensionPixelSize(R.dimen.finger_margin)
                    // Width is read here, after layout, so the distance uses the final size.
                    val translationX =
                        (width - (fingerViewWidth + fingerViewMargin)) * fingerDirection.sign.toFloat()
                    val rotation = 25f * fingerDirection.sign
                    val fingerAlphaIn = ObjectAnimator.ofFloat(fingerView, "alpha", 1f).apply {
                        startDelay = 500
                        duration = 500
                    }
                    val arrowAlphaIn = ObjectAnimator.ofFloat(arrowView, "alpha", 1f).apply {
                        startDelay = 500
                        duration = 500
                    }
                    val fingerTranslation =
                        ObjectAnimator.ofFloat(fingerView, "translationX", translationX)
                            .apply {
                                startDelay = 1250
                                duration = 1000
                            }
                    val arrowTranslation =
                        ObjectAnimator.ofFloat(arrowView, "translationX", translationX).apply {
                            startDelay = 1250
                            duration = 1000
                        }
                    val fingerRotation =
                        ObjectAnimator.ofFloat(fingerView, "rotation", rotation).apply {
                            startDelay = 1250
                            duration = 1000
                        }
                    val fingerAlphaOut = ObjectAnimator.ofFloat(fingerView, "alpha", 0f).apply {
                        startDelay = 1750
                        duration = 750
                    }
                    val arrowAlphaOut = ObjectAnimator.ofFloat(arrowView, "alpha", 0f).apply {
                        startDelay = 1500
                        duration = 750
                    }
                    // Same looping set as the immediate path, with the caller's delay applied to
                    // the first run only.
                    animatorSet = AnimatorSet().apply {
                        interpolator = AnticipateInterpolator(1.2f)
                        setStartDelay(delay)
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                resetViews()
                                animatorSet?.apply {
                                    setStartDelay(0)
                                    start()
                                }
                            }
                        })
                        playTogether(
                            fingerAlphaIn,
                            arrowAlphaIn,
                            fingerTranslation,
                            arrowTranslation,
                            fingerRotation,
                            fingerAlphaOut,
                            arrowAlphaOut
                        )
                    }
                    animatorSet?.start()
                }
            }.also { addOnLayoutChangeListener(it) }
        }
    }

    // Returns both the hint and the swipe to their resting state.
    private fun resetAll() {
        resetHint()
        cancelAnimation()
    }

    private fun cancelAnimation() {
        // Listeners are removed before cancel so the end callback cannot restart the loop.
        animatorSet?.apply {
            removeAllListeners()
            cancel()
        }
        animatorSet = null
        // Also drops a build that is still waiting for layout, so a later layout pass cannot start
        // an old loop.
        pendingLayoutListener?.let { removeOnLayoutChangeListener(it) }
        pendingLayoutListener = null
        resetViews()
    }

    private fun resetHint() {
        // Cancels before removing the listeners, so the animation stops where it is and does not
        // jump to its end.
        hintAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        // Puts the text down by invitation_spacing, the start point that animateHintIn slides back
        // up to 0.
        hintTextView.translationY = resources.getDimensionPixelSize(R.dimen.invitation_spacing)
            .toFloat()
    }


    // Restarts from the offset each time, so repeated calls replay the slide-in instead of
    // stacking.
    fun animateHintIn(startDelay: Long) {
        resetHint()
        hintAnimator = ObjectAnimator.ofPropertyValuesHolder(
            hintTextView, PropertyValuesHolder.ofFloat("translationY", 0f)
        ).apply {
            setStartDelay(startDelay)
            duration = resources.getInteger(R.integer.views_anim_duration).toLong()
            // The overshoot lets the text pass 0 a little before it settles.
            interpolator = OvershootInterpolator(1.2f)
            start()
        }
    }

    // Hides and zeroes the views for both directions, whatever the current one is, and runs before
    // each loop cycle and on every direction change.
    private fun resetViews() {
        rightFingerView?.alpha = 0f
        rightFingerView?.translationX = 0f
        rightFingerView?.rotation = 0f
        rightArrowView?.alpha = 0f
        rightArrowView?.translationX = 0f
        swipeLeftFingerView?.alpha = 0f
        swipeLeftFingerView?.translationX = 0f
        swipeLeftFingerView?.rotation = 0f
        swipeLeftArrowView?.alpha = 0f
        swipeLeftArrowView?.translationX = 0f
    }

    // sign is +1 or -1 and multiplies the slide distance and the tilt, so RIGHT moves in the
    // positive x direction.
    enum class FingerDirection(val sign: Int) {
        RIGHT(1), LEFT(-1);

        companion object {
            /**
             * Matches the stored attribute value; 1 gives RIGHT, and -1 or any other value, such
             * as 0, gives LEFT.
             */
            fun fromSign(sign: Int) = values().firstOrNull { it.sign == sign }
                ?: LEFT
        }
    }
}
