package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;

import com.brivirel.ads.advertiser.AdNetwork;
import com.mopub.network.AdResponse;

/**
 * Cached Banner view
 */
public class CachedBannerView extends MoPubView {

    /**
     * Index 0 holds the currently shown ad, index 1 the pre-cached one
     */
    public AdResponse[] adResponses;
    /**
     * Same two-slot layout as adResponses: index 0 belongs to the shown ad, index 1 to the
     * pre-cached one.
     */
    public CustomEventBannerAdapter[] bannerAdapters;

    public CachedBannerView(Context context) {
        super(context);
        adResponses = new AdResponse[2];
        bannerAdapters = new CustomEventBannerAdapter[2];
    }

    public CachedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adResponses = new AdResponse[2];
        bannerAdapters = new CustomEventBannerAdapter[2];
    }

    @Override
    public boolean c(MoPubErrorCode errorCode) {
        // Only the pre-cached adapter is dropped on failure, and the shown ad at index 0 stays in
        // place.
        if (bannerAdapters[1] != null) {
            bannerAdapters[1].hashCode();
            bannerAdapters[1].invalidate();
            bannerAdapters[1] = null;
        }

        return super.c(errorCode);
    }

    @Override
    public void d() {
        // Clicks are tracked against the shown response at index 0. Nothing is tracked before an
        // ad is shown or after clearAll.
        if (getAdViewController() == null || adResponses[0] == null) {
            return;
        }
        getAdViewController().e(adResponses[0].getClickTrackingUrl(), adResponses[0].getCustomEventClassName());
        BannerAdListener listener = l;
        if (listener != null) {
            listener.onBannerClicked(this);
        }
    }

    /**
     * Destroy all ad responses and CustomEventBannerAdapters
     */
    @Override
    public void destroy() {
        // Slots are emptied before the listener is removed and the parent view is destroyed.
        clearAll();
        setBannerAdListener(null);
        super.destroy();
    }

    @Override
    public void e() {
        if (getAdViewController() == null || adResponses[0] == null) {
            return;
        }

        getAdViewController().i(
                adResponses[0].getImpressionTrackingUrls(),
                adResponses[0].getCustomEventClassName()
        );
    }

    /**
     * Clean up all ad responses and CustomEventBannerAdapters
     */
    public final void clearAll() {
        for (int ii = 0; ii < bannerAdapters.length; ii++) {
            if (bannerAdapters[ii] != null) {
                bannerAdapters[ii].invalidate();
                bannerAdapters[ii] = null;
            }
        }
        for (int ii = 0; ii < adResponses.length; ii++) {
            adResponses[ii] = null;
        }
    }

    @Override
    public void forceRefresh() {
        super.forceRefresh();
        // Both slots are emptied after the parent refresh, so the next load starts with no shown
        // or cached ad.
        clearAll();
    }

    /**
     * Returns the currently shown ad response
     */
    public AdResponse getActualAdResponse() {
        return adResponses[0];
    }

    /**
     * Returns the banner ad network of the currently shown ad
     */
    public AdNetwork getAdNetwork() {
        // Precondition: an ad must be shown. With index 0 empty this throws NullPointerException,
        // unlike getFutureAdNetwork.
        return AdNetwork.getByBannerClassName(adResponses[0].getCustomEventClassName());
    }

    /**
     * Returns the pre-cached ad response
     */
    @Override
    public AdResponse getAdResponse() {
        // Callers of getAdResponse get the pre-cached slot, not the shown ad at index 0.
        return adResponses[1];
    }

    /**
     * Returns the banner ad network of the pre-cached ad
     *
     * @return Null if no pre-cached ad loaded
     */
    public AdNetwork getFutureAdNetwork() {
        return AdNetwork.getByBannerClassName(adResponses[1] != null ? adResponses[1].getCustomEventClassName() : null);
    }

    /**
     * Detaches all CustomEventBannerAdapters and AdResponses
     */
    @Override
    public void invalidateBannerAdapter() {
        super.invalidateBannerAdapter();
        clearAll();
    }
}
