/*
 * Wraps the trial layout in a FrameLayout and exposes its root, price and title views as public
 * fields. Each constructor inflates and binds them through initViews once the superclass has been
 * set up.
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

public class TrialButton extends FrameLayout {
    public TrialButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * This method is not final, so a subclass override replaces this inflation and lookup. The
     * override still runs from every constructor here, before the subclass's own field
     * initializers. Missing ids leave the matching field null.
     */
    public void initViews() {
        inflate(getContext(), LayoutIds.trialButton, this);
        container = findViewById(SosIds.root);
        priceView = findViewById(SosIds.trialPrice);
        titleView = findViewById(SosIds.trialTitle);
    }

    public View container;
    public TextView priceView, titleView;
}
