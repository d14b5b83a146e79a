/*
 * Adapts ValueAnimator frame callbacks to CongratsPopup1Fragment: every onAnimationUpdate hands
 * the bound fragment and the running animator to the fragment's static onBackgroundUpdate.
 */
package com.brivirel.productive.ui.screens.congrats_popup;

import android.animation.ValueAnimator;

public final class CongratsPopup1AnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CongratsPopup1Fragment fragment;

    public CongratsPopup1AnimationListener(CongratsPopup1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CongratsPopup1Fragment.onBackgroundUpdate(this.fragment, valueAnimator);
    }
}
