package com.brivirel.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button with Tap event tracking functionality.
 */
public class BrivirelImageButton extends AppCompatImageButton {

    /**
     * Created in every constructor, so it is never null once the button exists.
     */
    public ButtonEventTracker helper;

    public BrivirelImageButton(Context context) {
        // Every constructor funnels into the three-argument one, so the tracker is always set up
        // from the same context, attributes and style.
        this(context, null);
    }

    public BrivirelImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrivirelImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        helper = new ButtonEventTracker();
        helper.initialize(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // Tracking runs before super, so the tap is recorded even if a click listener throws.
        helper.trackClick();
        return super.performClick();
    }

    /**
     * Sets event type for tracking click on the button
     *
     * @param eventType event type
     */
    public void setButtonEventType(String eventType) {
        helper.setEventType(eventType);
    }
}
