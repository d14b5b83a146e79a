/*
 * Sets up the initial offer screen with a title, a close button, a trial button and one regular
 * subscription button. initViews inflates the layout and keeps these views in public fields that
 * the rest of the offer code can reach. createScreenFactory supplies an InitialOfferPresenter, and
 * createState and bindData cast the inherited presenter to that type.
 */
package com.brivirel.sos.variant.initial;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.variant.initial.view.SubscriptionButton;
import com.brivirel.sos.variant.initial.view.TrialButton;

import lib.core.offers.OfferScreenFactory;
import lib.core.offers.screen.OfferActivity;
import lib.core.offers.screen.data.OfferData;
import lib.core.offers.screen.data.OfferItem;
import lib.core.offers.screen.data.OfferState;
import lib.core.offers.variants.initial.InitialOfferPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class VariantInitialOfferActivity extends OfferActivity {
    public TextView titleView;
    public View closeButton;

    public TrialButton trialButton;
    public SubscriptionButton subscriptionButton;

    @Override
    public OfferState createState() {
        new ArrayList<>();
        Objects.requireNonNull((InitialOfferPresenter) presenter);
        Objects.requireNonNull((InitialOfferPresenter) presenter);
        throw null;
    }

    @Override
    public void bindData(OfferData data) {
        // Data without an offer list leaves the screen unchanged.
        if (data.offers != null) {
            Objects.requireNonNull((InitialOfferPresenter) presenter);
            Objects.requireNonNull((InitialOfferPresenter) presenter);
            // Only the first offer's product id is read; an empty list skips that step.
            Iterator<OfferItem> iterator = data.offers.iterator();
            if (iterator.hasNext()) {
                String productId = iterator.next().offerInfo.productId;
                throw null;
            }
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_initial_offer);
        ConstraintLayout rootLayout = findViewById(R.id.rl_root);
        titleView = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.rv_items);
        closeButton = findViewById(R.id.ib_close);
        trialButton = findViewById(R.id.tb_trial);
        // The single subscription button comes from the regular-notification view in the layout.
        subscriptionButton = findViewById(R.id.sb_regular_notification);
    }

    @Override
    public OfferScreenFactory createScreenFactory() {
        return new InitialOfferPresenter();
    }
}
