package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import c1.c.q.a;

import com.brivirel.ads.advertiser.AdNetwork;

import adsdk.mediation.core.BuildFlags;
import adsdk.mediation.core.auction.AuctionLoader;

import java.util.Locale;
import java.util.Objects;

/**
 * Cached banner view that also receives Quick Banner callbacks
 */
public class OptimizedBannerView extends CachedBannerView implements QuickBannerView.QuickBannerListener {

    /**
     * Banner visibility listener
     */
    public interface BannerVisibilityListener {
        void onBannerVisibilityChanged(View adView, int visibility);
    }

    /**
     * Listener for banner visibility changes
     */
    public BannerVisibilityListener visibilityListener;

    /**
     * Set on both Quick Banner success and failure, so it marks that the attempt has finished, not
     * that it succeeded.
     */
    public boolean quickBannerLoaded;

    /**
     * Set by setAdVisibility and consumed once by whichever of forceRefresh or
     * invalidateBannerAdapter runs first.
     */
    public boolean adVisibilityChanged;
    /**
     * False while refreshing is paused. It is only updated when pauseFilterEnabled is set.
     */
    public boolean refreshActive;
    public boolean pauseFilterEnabled;

    public a disposables;
    public AuctionLoader auctionLoader;

    /**
     * Constructor for layout inflation
     *
     * @param context
     * @param attrs
     */
    public OptimizedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        context.getApplicationContext();
        int flag = BuildFlags.flag;
        throw null;
    }

    public OptimizedBannerView(AuctionLoader auctionLoader, AttributeSet attrs) {
        super(auctionLoader, attrs);

        refreshActive = true;
        pauseFilterEnabled = false;
        disposables = new a();
        this.auctionLoader = auctionLoader;
        Objects.requireNonNull(auctionLoader);
        throw null;
    }

    /**
     * Constructor for inline layouts instantiation
     *
     * @param context
     */
    public OptimizedBannerView(Context context) {
        this(context, null);
    }

    @Override
    public void adLoadingStarted() {
    }

    /**
     * Sets ad unit ID to the banner [Mopub]
     *
     * @param adUnitId
     */
    private void setBannerAdUnit(String adUnitId) {
        super.setAdUnitId(adUnitId);
    }

    /**
     * Fails loading of the banner, unless refreshing is paused while the pause filter is enabled.
     *
     * @param errorCode
     */
    @Override
    public boolean c(MoPubErrorCode errorCode) {
        // With the filter on and refreshing paused, the failure is swallowed and reported as not
        // handled.
        if (pauseFilterEnabled && !refreshActive)
            return false;

        return logAndFailBanner(errorCode);
    }

    /**
     * Destroys OptimizedBannerView instances
     */
    @Override
    public void destroy() {
        disposables.dispose();

        Objects.requireNonNull(auctionLoader);
        throw null;
    }

    /**
     * A filter for pause state changes
     *
     * @param status
     */
    public void filterPauseStateChanges(boolean status) {
        this.pauseFilterEnabled = status;
    }

    /**
     * Forces the banner to refresh.
     */
    @Override
    public void forceRefresh() {
        // There are three cases. If the view is not shown, it refreshes directly. If it is shown
        // without a forced visibility change, it is hidden first. If it is shown after
        // setAdVisibility, the parent refresh is skipped, so the cached slots are kept.
        if (!isShown()) {
            super.forceRefresh();
            reloadBanner();
        } else if (!adVisibilityChanged) {
            // This goes through super, so the GONE case in this class's setVisibility does not run
            // and auto-refresh is left as it is.
            super.setVisibility(GONE);
            super.forceRefresh();
            reloadBanner();
        } else {
            // The flag is consumed here, so the next invalidateBannerAdapter call goes through
            // normally.
            adVisibilityChanged = false;   // visible case

            if (getAdViewController() != null) {
                getAdViewController().h();
            }

            reloadBanner();
        }
    }

    /**
     * Notifies about failed banner.
     */
    public void notifyBannerFailed() {
    }

    public final void reloadBanner() {
        throw null;
    }

    /**
     * Builds the failure info and finishes loading of the failed banner.
     *
     * @param errorCode
     */
    public final boolean logAndFailBanner(MoPubErrorCode errorCode) {
        // This is the country code of the default locale, for example "US".
        final String country = Locale.getDefault().getCountry();
        String.format(
                Locale.ENGLISH,
                "Banner attempt failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                errorCode, getFutureAdNetwork(), country
        );

        return super.c(errorCode);
    }

    /**
     * Skips one invalidation right after the ad visibility was forced
     */
    @Override
    public void invalidateBannerAdapter() {
        // One invalidation after setAdVisibility is skipped, so the adapters stay in place. The
        // flag is then cleared, so the next call reaches the parent.
        if (adVisibilityChanged) {
            adVisibilityChanged = false;
        } else {
            super.invalidateBannerAdapter();
        }
    }

    /**
     * Pauses or resumes refreshing of the banner
     *
     * @param status
     */
    public final void applyRefreshPause(boolean status) {
        String.format(Locale.ENGLISH, "[refreshing = %s]", status ? "pause" : "resume");

        if (status) {
            getAdViewController().h();
            getAdViewController().b();
        } else {
            // Resuming acts only when a pre-cached response exists, since getAdResponse returns
            // index 1.
            if (getAdResponse() != null) {
                Objects.requireNonNull(getAdViewController());
                System.currentTimeMillis();
                throw null;
            }
        }
    }

    @Override
    public void loadAd() {
    }

    /**
     * Notifies the visibility listener about banner visibility changes
     */
    @Override
    public void onVisibilityChanged(View ad, int visibility) {
        super.onVisibilityChanged(ad, visibility);

        // Only changes whose source view is an OptimizedBannerView are forwarded, and nothing is
        // sent without a listener.
        if (!(ad instanceof OptimizedBannerView) || visibilityListener == null) {
            return;
        }

        String.format(
                Locale.ENGLISH,
                "Banner visibility changed - [%s]",
                visibility == View.VISIBLE ? "VISIBLE" : (
                        visibility == View.INVISIBLE ? "INVISIBLE" : "GONE"
                )
        );

        // The listener receives this view, not the view passed in.
        visibilityListener.onBannerVisibilityChanged(this, visibility);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching destroys the banner, and onAttachedToWindow does not rebuild it.
        destroy();

        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Objects.requireNonNull(auctionLoader);
        throw null;
    }

    // QuickBannerListener

    @Override
    public void onQuickBannerFailed(AdNetwork adNetwork, MoPubErrorCode error) {
        // Marked as loaded even on failure, so the Quick Banner attempt counts as finished.
        quickBannerLoaded = true;

        notifyBannerFailed();

        final String country = Locale.getDefault().getCountry();
        String.format(
                Locale.ENGLISH,
                "Quick Banner totally failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                error, adNetwork, country
        );
    }

    @Override
    public void onQuickBannerReady(Integer refreshTimeMillis) {
        final AdViewController viewController = getAdViewController();
        if (viewController == null) {
            return;
        }
        viewController.setQBRefreshTimeMillis(refreshTimeMillis);

        viewController.b();

        viewController.y = 0L;
        System.currentTimeMillis();
        throw null;
    }

    @Override
    public void quickAdViewReady(final View view, final ViewGroup.LayoutParams layoutParams) {
        quickBannerLoaded = true;

        // Any existing child is removed, so only the Quick Banner view is shown.
        removeAllViews();

        addView(view, layoutParams);

        if (getBannerAdListener() != null) {
            getBannerAdListener().onBannerLoaded(this);
        }
    }

    /**
     * Does nothing. The ad unit reaches the parent only through the private setBannerAdUnit.
     */
    @Override
    @Deprecated
    public void setAdUnitId(String ignored) {
    }

    /**
     * Marks the ad visibility as changed and applies it.
     *
     * @param visibility
     */
    @Override
    public void setAdVisibility(int visibility) {
        // Set before the parent call, so the flag is already up if that call leads to
        // invalidateBannerAdapter or forceRefresh.
        adVisibilityChanged = true;

        super.setAdVisibility(visibility);
    }

    /**
     * Enables or disables refreshing for banner view.
     *
     * @param autorefreshEnabled
     */
    @Override
    public void setAutorefreshEnabled(boolean autorefreshEnabled) {
        String.format(Locale.ENGLISH, "set Auto-refresh enabled [%s]", autorefreshEnabled);

        super.setAutorefreshEnabled(autorefreshEnabled);
    }

    /**
     * Adds banner visibility listener
     *
     * @param listener
     */
    public void setBannerVisibilityListener(BannerVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Keep
    public void setShouldSkipScreenLock(boolean skipLock) {
        super.setShouldSkipKeyguardProtection(skipLock);
    }

    /**
     * Applies the visibility and updates refreshing on changes:
     * - GONE visibility - auto-refresh is disabled;
     * - INVISIBLE visibility - refreshing is paused;
     * - VISIBLE visibility - refreshing is resumed after INVISIBLE, otherwise auto-refresh is enabled
     *
     * @param visibility
     */
    @Override
    public void setVisibility(int visibility) {
        String.format(
                Locale.ENGLISH,
                "view visibility changed to [%s]",
                visibility == View.VISIBLE ? "VISIBLE" : (visibility == View.GONE ? "GONE" : "INVISIBLE")
        );

        // Read before the change. Setting the same visibility again leaves refreshing untouched.
        int prevVisibility = getVisibility();
        super.setVisibility(visibility);

        if (prevVisibility == visibility)
            return;

        switch (visibility) {
            case View.GONE:
                setAutorefreshEnabled(false);
                break;

            case View.INVISIBLE:
                pauseRefreshing(true);   // only pause
                break;

            case View.VISIBLE:
                // INVISIBLE to VISIBLE only resumes refreshing. GONE to VISIBLE re-enables
                // auto-refresh, undoing the GONE case.
                if (prevVisibility == View.INVISIBLE) {
                    pauseRefreshing(false);   // only resume
                } else {
                    setAutorefreshEnabled(true);
                }
                break;
        }
    }

    /**
     * Pauses/Resumes refreshing for the entire banner view
     *
     * @param status
     */
    public void pauseRefreshing(boolean status) {
        // Without a controller the call is dropped, and refreshActive is not updated.
        if (getAdViewController() == null) {
            return;
        }

        // Without the filter, every call reaches applyRefreshPause, even a repeated one.
        if (pauseFilterEnabled) {
            // True when the request changes state, for example when refreshActive=true and
            // status=true (pausing while active) gives true, so the pause is applied.
            final boolean changedRefresh = refreshActive == status;
            // Updated even when nothing changes, so it always equals !status afterwards.
            refreshActive = !status;

            if (!changedRefresh) {

                String.format(
                        Locale.ENGLISH, "[refreshing state didn't change = %s]",
                        status ? "paused" : "resumed"
                );

                return;
            }
        }

        applyRefreshPause(status);
    }
}
