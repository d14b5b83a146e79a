/*
 * Sets up the full offer screen: a header, a close button, a content container and three
 * subscription buttons. initViews inflates the layout, stores these views in public fields, and
 * hands close clicks to a FullOfferClickListener built with this activity. createScreenFactory
 * supplies a FullOfferPresenter, and createState and bindData cast the inherited presenter to that
 * type.
 */
package com.brivirel.sos.variant.full;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.variant.full.view.SubscriptionButton;

import lib.core.offers.OfferScreenFactory;
import lib.core.offers.screen.OfferActivity;
import lib.core.offers.screen.data.OfferData;
import lib.core.offers.screen.data.OfferState;
import lib.core.offers.variants.full.FullOfferClickListener;
import lib.core.offers.variants.full.FullOfferPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VariantFullOfferActivity extends OfferActivity {

    public FrameLayout contentContainer;
    public View closeButton;
    public TextView titleView;

    /**
     * Positions in this list follow the order initViews adds the buttons: secondary, secondary_1,
     * then secondary_2.
     */
    public List<SubscriptionButton> subscriptionButtons = new ArrayList<>();

    @Override
    public OfferState createState() {
        new ArrayList<>();
        Objects.requireNonNull((FullOfferPresenter) presenter);
        throw null;
    }

    @Override
    public void bindData(OfferData data) {
        // Data without an offer list leaves the views unchanged.
        if (data.offers != null) {
            new ArrayList<>();
            Objects.requireNonNull((FullOfferPresenter) presenter);
            throw null;
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_full_offer);
        ConstraintLayout rootLayout = findViewById(R.id.rl_root);
        TextView textView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.ib_close);
        RecyclerView recyclerView = findViewById(R.id.rv_items);
        titleView = findViewById(R.id.tv_header);
        ImageView appIcon = findViewById(R.id.iv_app_icon);
        contentContainer = findViewById(R.id.fl_content_container);

        // Clearing first means a repeated initViews call does not add a second set of buttons.
        subscriptionButtons.clear();
        subscriptionButtons.add(findViewById(R.id.sb_secondary_notification));
        subscriptionButtons.add(findViewById(R.id.sb_secondary_1_notification));
        subscriptionButtons.add(findViewById(R.id.sb_secondary_2_notification));

        closeButton.setOnClickListener(new FullOfferClickListener(this));
    }

    @Override
    public OfferScreenFactory createScreenFactory() {
        // The presenter also acts as the screen factory for this variant.
        return new FullOfferPresenter();
    }
}
