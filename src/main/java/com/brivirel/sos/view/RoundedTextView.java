/*
 * Turns a text view with a solid color background into one whose background is a GradientDrawable
 * of the same color with a configurable corner radius. The constructor reads the radius attribute,
 * swaps the drawable and applies the radius. After that, setBackgroundColor and setCornerRadius
 * both act on that single drawable, so color and rounding stay together.
 */
package com.brivirel.sos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivirel.sos.StyleableAttrs;

public class RoundedTextView extends AppCompatTextView {
    public final GradientDrawable backgroundDrawable;

    public float cornerRadius;

    public RoundedTextView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //noinspection resource
        TypedArray typedArray = readStyledAttributes(attrs);
        try {
            // The radius defaults to 0, which gives square corners, when the attribute is not set.
            cornerRadius = typedArray.getDimension(StyleableAttrs.roundedTextViewCornerRadius, 0f);
        } finally {
            typedArray.recycle();
        }

        Drawable background = getBackground();
        // A missing background is null and also fails this check, so every instance needs a plain
        // color background in its XML or style.
        if (!(background instanceof ColorDrawable)) throw new IllegalArgumentException("Background have to be a color");
        @ColorInt
        int backgroundColor = ((ColorDrawable) background).getColor();
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(backgroundColor);

        setBackground(backgroundDrawable);
        setCornerRadius(cornerRadius);
    }

    public final TypedArray readStyledAttributes(@Nullable AttributeSet attrs) {
        return getContext()
                   .getTheme()
                   .obtainStyledAttributes(attrs, StyleableAttrs.roundedTextView, 0, 0);
    }

    /**
     * Recolors the existing gradient instead of installing a ColorDrawable, which would drop the
     * rounded corners.
     */
    @Override public void setBackgroundColor(@ColorInt int color) {
        backgroundDrawable.setColor(color);

        setBackground(backgroundDrawable);
        setCornerRadius(this.cornerRadius);
    }

    public void setCornerRadius(float radius) {
        backgroundDrawable.setCornerRadius(radius);
        cornerRadius = radius;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
