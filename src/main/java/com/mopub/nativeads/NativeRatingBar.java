/*
 * Tints the rating bar's progress drawable with one color. The color starts as black, is replaced
 * by a theme attribute when the theme resolves it, and, for inflated views, is replaced again by
 * index 0 of the nativeRatingBar styleable when set. Each constructor settles the color before
 * calling applyTint.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRatingBar;

import adsdk.mediation.core.ui.res.Styleables;

public class NativeRatingBar extends androidx.appcompat.widget.AppCompatRatingBar {
    public int ratingColor = Color.BLACK;

    public NativeRatingBar(Context context) {
        super(context);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final color value.
        if (context.getTheme().resolveAttribute(2130968778, typedValue, true)) {
            ratingColor = typedValue.data;
        }

        applyTint();
    }

    public NativeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyStyleAttributes(context, attrs);
        applyTint();
    }

    public NativeRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyStyleAttributes(context, attrs);
        applyTint();
    }

    public final void applyTint() {
        getProgressDrawable().setTint(ratingColor);
    }

    public final void applyStyleAttributes(Context context, AttributeSet attrs) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(2130968778, typedValue, true)) {
            ratingColor = typedValue.data;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.nativeRatingBar);
        // If the attribute is absent, getColor returns the theme-derived color already held.
        ratingColor = a.getColor(0, ratingColor);

        // Recycling returns the TypedArray once its single value has been read.
        a.recycle();

        applyTint();
    }
}
