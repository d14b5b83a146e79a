/*
 * Sets up an offer screen that shows its content as a vertical RecyclerView list under an
 * expandable description. The constructor maps layout resource ids to item-type handlers and
 * builds one adapter. initViews attaches that adapter to the list and wires the description's
 * click listener. bindData remembers the offer when the data holds exactly one, and
 * loadSelectedOffer shows that offer and starts a load through the inherited offer loader. The
 * ScrollOfferPresenter is created with this activity.
 */
package com.brivirel.sos.variant.scroll;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.R;
import com.brivirel.sos.view.RoundedExpandableTextView;

import lib.core.billing.model.offer.OfferInfo;
import lib.core.offers.OfferLoader;
import lib.core.offers.OfferScreenFactory;
import lib.core.offers.screen.OfferActivity;
import lib.core.offers.screen.data.OfferData;
import lib.core.offers.screen.data.OfferItem;
import lib.core.offers.screen.data.OfferState;
import lib.core.offers.screen.list.ScrollItemType;
import lib.core.offers.screen.list.ScrollItemsAdapter;
import lib.core.offers.variants.scroll.ScrollOfferClickListener;
import lib.core.offers.variants.scroll.ScrollOfferPresenter;
import lib.core.offers.variants.scroll.ScrollOfferScrollListener;
import lib.core.offers.variants.scroll.list.ScrollItemAdapter;
import lib.core.offers.variants.scroll.list.ScrollItemDecoration;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeA;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeB;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeC;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeD;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeE;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeF;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeG;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeH;
import lib.core.offers.variants.scroll.list.items.ScrollItemTypeI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class VariantScrollOfferActivity extends OfferActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Built once in the constructor, so the same adapter instance is the one initViews attaches.
     */
    public final ScrollItemsAdapter adapter;
    /**
     * Backing list of list items; bindData clears it before adding new content.
     */
    public final List<ScrollItemsAdapter.ScrollItem> items;

    public RoundedExpandableTextView descriptionView;

    public OfferInfo selectedOffer;

    public VariantScrollOfferActivity() {
        // Keys are layout resource ids and values are item-type handlers. The pairs are as listed,
        // not matched by letter: layout_offer_scroll_item_g maps to ScrollItemTypeC.
        SparseArray<ScrollItemType> itemTypes = new SparseArray<>();
        itemTypes.put(R.layout.layout_offer_scroll_item_g, new ScrollItemTypeC());
        itemTypes.put(R.layout.layout_offer_scroll_item_a, new ScrollItemTypeA());
        itemTypes.put(R.layout.layout_offer_scroll_item_b, new ScrollItemTypeB());
        itemTypes.put(R.layout.layout_offer_scroll_item_h, new ScrollItemTypeH());
        itemTypes.put(R.layout.layout_offer_scroll_item_f, new ScrollItemTypeF());
        itemTypes.put(R.layout.layout_offer_scroll_item_m, new ScrollItemTypeG());
        itemTypes.put(R.layout.layout_offer_scroll_item_d, new ScrollItemTypeE());
        itemTypes.put(R.layout.layout_offer_scroll_item_e, new ScrollItemTypeD());
        itemTypes.put(R.layout.layout_offer_scroll_item_i, new ScrollItemTypeI());
        adapter = new ScrollItemAdapter(itemTypes);
        items = new ArrayList<>();
    }

    @Override
    public OfferState createState() {
        Objects.requireNonNull((ScrollOfferPresenter) presenter);
        // The state gets an immutable one-element list whose only element is null.
        List list = Collections.singletonList(null);
        return new OfferState(list, null);
    }

    @Override
    public void bindData(OfferData data) {
        List<OfferItem> domainOffers = data.offers;
        // The offer is remembered only when there is exactly one. With zero or several offers,
        // selectedOffer keeps its previous value.
        if (domainOffers != null && domainOffers.size() == 1) {
            selectedOffer = data.offers.get(0).offerInfo;
        }

        Objects.requireNonNull((ScrollOfferPresenter) presenter);
        if (TextUtils.isEmpty(null)) {
            descriptionView.setText(R.string.offer_item_description_default);
        } else {
            descriptionView.setText(null);
        }

        items.clear();
        throw null;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_scroll_offer);

        descriptionView = findViewById(R.id.tv_description);
        // Clicks on the description are handed to a ScrollOfferClickListener built with this
        // activity.
        descriptionView.setOnClickListener(new ScrollOfferClickListener(this));
        RecyclerView recyclerView = findViewById(R.id.rv_items);
        // The list lays out vertically, top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.g(new ScrollItemDecoration(this));
        recyclerView.h(new ScrollOfferScrollListener(this, 0));
    }

    @SuppressWarnings("unchecked")
    public void loadSelectedOffer() {
        if (selectedOffer != null) {
            showOffer(selectedOffer);
            Objects.requireNonNull((ScrollOfferPresenter) presenter);
            ((OfferLoader<ScrollOfferPresenter>) offerLoader).load(null,
                    offerLoadListener,
                    offerLoadCallback,
                    offerErrorCallback
            );
        }
    }

    @Override
    public OfferScreenFactory createScreenFactory() {
        // The presenter is given this activity when it is created.
        return new ScrollOfferPresenter(this);
    }
}
