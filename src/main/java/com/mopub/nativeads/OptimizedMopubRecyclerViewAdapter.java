/*
 * Sets up an ad-inserting recycler adapter by choosing one layout and registering native ad
 * renderers bound to a shared set of view ids. The init overloads first fix the layout, either a
 * custom layout id or a type chosen per phone or tablet, and then call init(), which maps the type
 * to a layout and builds the binders. Google and Facebook renderers are registered through
 * reflection only when their classes load and construct; the static and video renderers are
 * registered every time. A type or custom layout set after init() has no effect on renderers that
 * are already registered.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;

public class OptimizedMopubRecyclerViewAdapter extends ExtendedMoPubRecyclerAdapter {

    /**
     * Default 3 selects the card layout in init().
     */
    public int nativeAdType = 3;
    /**
     * Any positive value overrides nativeAdType; 0 means no custom layout.
     */
    public int customLayoutId;


    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter adapter) {
        super(activity, adapter);
    }

    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter adapter, MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        super(activity, adapter, positioning);
    }

    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter adapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        super(activity, adapter, positioning);
    }

    public void init(Context context, @LayoutRes int customLayoutId) {
        this.customLayoutId = customLayoutId;
        init();
    }

    public void init(Context context, int phoneNativeAdType, int tabletNativeAdType) {
        setupNativeAdType(context, phoneNativeAdType, tabletNativeAdType);
        init();
    }

    public void init() {
        int layoutId;
        // Resource ids are positive, so the default 0 falls through to the type mapping.
        if (customLayoutId > 0) {
            layoutId = customLayoutId;
        } else {
            // Values outside 0 to 5, such as 7 or -1, fall back to the plain static layout.
            switch (nativeAdType) {
                case 0:
                default:
                    layoutId = R.layout.native_ad_view_static;
                    break;
                case 1:
                    layoutId = R.layout.native_ad_view_static_with_rating;
                    break;
                case 2:
                    layoutId = R.layout.native_ad_view_static_with_promo;
                    break;
                case 3:
                    layoutId = R.layout.native_ad_view_card;
                    break;
                case 4:
                    layoutId = R.layout.native_ad_view_card_with_rating;
                    break;
                case 5:
                    layoutId = R.layout.native_ad_view_card_with_promo;
                    break;
            }
        }

        // Extras map the keys star_rating_extra, promo_text_extra and ad_choices_container to
        // views in the chosen layout.
        ViewBinder.Builder builder = new ViewBinder.Builder(layoutId)
                .titleId(R.id.native_ad_headline)
                .mainImageId(R.id.native_ad_image)
                .iconImageId(R.id.native_ad_icon)
                .textId(R.id.native_ad_body)
                .callToActionId(R.id.native_ad_call_to_action)
                .privacyInformationIconImageId(R.id.native_ad_ad_choices)
                .addExtra("star_rating_extra", R.id.native_ad_star_rating)
                .addExtra("promo_text_extra", R.id.native_ad_promo_text)
                .addExtra("ad_choices_container", R.id.native_ad_ad_choices_container);

        ViewBinder viewBinder = builder.build();


        // Same ids as the static binder, except that a media layout takes the place of the main
        // image, for the video renderer.
        MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(layoutId)
                .titleId(R.id.native_ad_headline)
                .mediaLayoutId(R.id.native_ad_media_view)
                .iconImageId(R.id.native_ad_icon)
                .textId(R.id.native_ad_body)
                .callToActionId(R.id.native_ad_call_to_action)
                .privacyInformationIconImageId(R.id.native_ad_ad_choices)
                .addExtra("star_rating_extra", R.id.native_ad_star_rating)
                .addExtra("promo_text_extra", R.id.native_ad_promo_text)
                .addExtra("ad_choices_container", R.id.native_ad_ad_choices_container)
                .build();

        // Optional renderers are registered only when their adapters are on the classpath
        try {
            // Any exception, whether the class is missing or its constructor fails, is ignored and
            // registration moves on.
            Class adRenderer = Class.forName("com.mopub.nativeads.GooglePlayServicesAdRenderer");
            Constructor ctor = adRenderer.getConstructor(ViewBinder.class);
            registerAdRenderer((MoPubAdRenderer)ctor.newInstance(viewBinder));
        } catch (Exception ex) {
        }

        try {
            Class adRenderer = Class.forName("com.mopub.nativeads.FacebookAdRenderer");
            Constructor ctor = adRenderer.getConstructor(FacebookViewBinder.class);

            // This binder has its own builder: the main image id serves as the media view, and the
            // ad choices container id is passed in as a layout.
            FacebookViewBinder fbBinder = new FacebookViewBinder.Builder(layoutId)
                    .titleId(R.id.native_ad_headline)
                    .textId(R.id.native_ad_body)
                    .mediaViewId(R.id.native_ad_image)
                    .adIconViewId(R.id.native_ad_icon)
                    .adChoicesRelativeLayoutId(R.id.native_ad_ad_choices_container)
                    .callToActionId(R.id.native_ad_call_to_action)
                    .build();
            registerAdRenderer((MoPubAdRenderer)ctor.newInstance(fbBinder));
        } catch (Exception ex) {
        }

        // Registered whatever the reflection steps did, so both renderers are present after every
        // call to init().
        registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));
        registerAdRenderer(new MoPubVideoNativeAdRenderer(mediaViewBinder));

    }

    public void setupNativeAdType(Context context, int phoneNativeAdType, int tabletNativeAdType) {
        // is_tablet is read from resources for the current configuration; for example, false picks
        // phoneNativeAdType.
        boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
        nativeAdType = isTablet ? tabletNativeAdType : phoneNativeAdType;
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void loadAds(@NonNull RequestParameters requestParameters) {
    }
}
