/*
 * Builds a composite subscription button by inflating the full-variant layout into this
 * FrameLayout and exposing its child views as public fields for callers to fill in. Every
 * constructor calls initViews right after the superclass constructor, so all seven fields are set
 * by the time construction returns. The class does no data binding or click handling of its own.
 */
package com.brivirel.sos.variant.full.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
     * Inflating with this view as the root attaches the layout's views as children, which is why
     * the findViewById calls that follow can find them. Any id that is absent from the layout
     * leaves its field null.
     */
    public final void initViews() {
        inflate(getContext(), LayoutIds.fullSubscriptionButton, this);
        container = findViewById(SosIds.root);
        titleView = findViewById(SosIds.primaryText);
        subtitleView = findViewById(SosIds.secondaryText);
        badgeView = findViewById(SosIds.badge);
        iconView = findViewById(SosIds.icon);
        priceView = findViewById(SosIds.price);
        periodView = findViewById(SosIds.labelText);
    }

    public View container;
    public TextView titleView, subtitleView;
    public View badgeView;
    public ImageView iconView;
    public TextView priceView, periodView;
}
