/*
 * Extends the rounded text view with an expanded flag that selects square corners, the raised
 * value from its styled attribute and the parent's full width. The first layout measures both
 * widths, builds three 200 ms animators once and posts applyState to push the current state onto
 * the view. Callers set expanded and then call applyState or the individual update methods. The
 * flag survives recreation through the saved-state Bundle.
 */
package com.brivirel.sos.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.brivirel.sos.StyleableAttrs;

public class RoundedExpandableTextView extends RoundedTextView {
    public final float collapsedCornerRadius;
    public final float expandedCornerRadius;
    public final float restingElevation, raisedElevation;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean expanded;

    public RoundedExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //noinspection resource
        TypedArray ta = readExpandableAttributes(attrs);
        try {
            // The collapsed radius is whatever RoundedTextView read from its own attribute, while
            // the expanded radius is fixed at square corners.
            collapsedCornerRadius = getCornerRadius();
            expandedCornerRadius = 0f;

            // This value is captured once here, so later calls to ViewCompat.z0 do not change the
            // resting value. The raised value defaults to 0 when the attribute is absent.
            restingElevation = ViewCompat.w(this);
            raisedElevation = ta.getDimension(StyleableAttrs.roundedExpandableTextViewElevation, 0f);
        } finally {
            ta.recycle();
        }
    }

    private TypedArray readExpandableAttributes(@Nullable AttributeSet attrs) {
        return getContext()
                .getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.roundedExpandableTextView, 0, 0);
    }

    /**
     * Writes straight into the layout params, so they must already exist, as they do once the view
     * has been laid out in a parent. The requestLayout call makes the new width take effect on the
     * next layout pass.
     */
    private void setCurrentWidth(int width) {
        getLayoutParams().width = width;
        requestLayout();
    }

    private void applyElevationAnimation(ValueAnimator valueAnimator) {
        float elevation = (float) valueAnimator.getAnimatedValue();
        ViewCompat.z0(this, elevation);
    }

    public ValueAnimator widthAnimator;

    private void applyWidthAnimation(ValueAnimator valueAnimator) {
        int width = (int) valueAnimator.getAnimatedValue();
        setCurrentWidth(width);
    }

    public final void applyState() {
        updateCornerRadius();
        updateElevation();
        updateWidth();
    }

    public final void updateWidth() {
        setCurrentWidth(expanded ? expandedWidth : collapsedWidth);
    }

    public int collapsedWidth, expandedWidth;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Widths and animators are captured only on the first layout. Later layouts, including
        // those triggered by setCurrentWidth, return here, so the collapsed width is never
        // overwritten by the expanded one.
        if (hasAnimators()) return;

        int measuredWidth = getMeasuredWidth();

        // ObjectAnimator drives the property by name, calling setCornerRadius with values running
        // from the collapsed radius down to 0.
        cornerRadiusAnimator = ObjectAnimator
                .ofFloat(this,
                        "cornerRadius",
                        collapsedCornerRadius, expandedCornerRadius)
                .setDuration(200);

        paddingAnimator = ValueAnimator
                .ofFloat(restingElevation, raisedElevation)
                .setDuration(200);
        paddingAnimator.addUpdateListener(this::applyElevationAnimation);

        // Example: a view measured at 120 px inside a parent measured at 360 px collapses to 120
        // and expands to 360. The parent must be a View for this cast.
        collapsedWidth = measuredWidth;
        expandedWidth = ((View) getParent()).getMeasuredWidth();
        widthAnimator = ValueAnimator.ofInt(collapsedWidth, expandedWidth)
                .setDuration(200);
        widthAnimator.addUpdateListener(this::applyWidthAnimation);

        // applyState is posted rather than called, so the requestLayout from setCurrentWidth runs
        // after this layout pass finishes instead of inside it.
        handler.post(this::applyState);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ObjectAnimator cornerRadiusAnimator;
    public ValueAnimator paddingAnimator;

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unwrapped, and any other state goes to the superclass unchanged. The
        // restored flag is not applied here; it takes effect when applyState next runs.
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            Parcelable superState = b.getParcelable("superState");
            expanded = b.getBoolean("expanded");
            state = superState;
        }
        super.onRestoreInstanceState(state);
    }

    @Override public Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        b.putParcelable("superState", super.onSaveInstanceState());
        b.putBoolean("expanded", expanded);
        return b;
    }

    public final boolean hasAnimators() {
        return cornerRadiusAnimator != null &&
                paddingAnimator != null &&
                widthAnimator != null;
    }

    public final void updateCornerRadius() {
        setCornerRadius(expanded ? expandedCornerRadius : collapsedCornerRadius);
    }

    public final void updateElevation() {
        ViewCompat.z0(this, expanded ? raisedElevation : restingElevation);
    }
}
