/*
 * Inflates the initial-variant subscription layout into this FrameLayout and keeps references to
 * its parts in public fields. It follows the same constructor-then-initViews order as the full
 * variant but has no badge or icon views.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.brivirel.sos.LayoutIds;
import com.brivirel.sos.SosIds;

public class SubscriptionButton extends FrameLayout {

    public SubscriptionButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Fields are not paired with ids of the same name: the title comes from labelText, the
     * subtitle from primaryText and the price from secondaryText. A change to the layout must keep
     * this mapping in step. Lookups search only the freshly inflated children, and an absent id
     * leaves its field null.
     */
    public final void initViews() {
        inflate(getContext(), LayoutIds.initialSubscriptionButton, this);
        container = findViewById(SosIds.initialRoot);
        titleView = findViewById(SosIds.labelText);
        subtitleView = findViewById(SosIds.primaryText);
        priceView = findViewById(SosIds.secondaryText);
        periodView = findViewById(SosIds.period);
    }

    public View container;
    public TextView titleView, subtitleView;
    public TextView priceView, periodView;
}
