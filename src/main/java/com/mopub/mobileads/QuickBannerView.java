package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brivirel.ads.advertiser.AdNetwork;

import adsdk.mediation.core.BuildFlags;

public class QuickBannerView extends MoPubView {
    public Handler handler = new Handler();
    /**
     * Read by timeoutRunnable and cleared by destroy, so a late timeout does nothing.
     */
    public boolean waitingForQuick;
    public long quickTimeoutMillis;
    public QuickBannerListener listener;

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // A timeout reports failure only while still waiting and while a listener is set, and
            // destroy clears both.
            if (!waitingForQuick || listener == null)
                return;

            listener.onQuickBannerFailed(getAdNetwork(), MoPubErrorCode.QUICK_BANNER_TIMEOUT);
        }
    };

    public QuickBannerView(Context context) {
        super(context);
    }

    public QuickBannerView(Context context, AttributeSet attrs, QuickBannerListener listener) {
        super(context, attrs);

        this.listener = listener;
    }

    public QuickBannerView(Context context, QuickBannerListener listener) {
        this(context, null, listener);
    }

    // MoPubView

    @Override
    public void adLoadingStarted() {

    }

    /**
     * Hands the ad view over to the listener instead of adding it
     *
     * @param view
     * @param layoutParams
     */
    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        // The ad view is passed to the listener instead of being added here, so this view gets no
        // child. e() runs with or without a listener.
        if (listener != null) {
            listener.quickAdViewReady(view, layoutParams);
        }

        e();
    }

    /**
     * Clear loading timeout and listener
     */
    @Override
    public void destroy() {
        // Removes a pending timeout. One that still ran would find the listener null and return.
        handler.removeCallbacks(timeoutRunnable);

        listener = null;

        waitingForQuick = false;

        super.destroy();
    }

    /**
     * Returns the banner ad network of the Quick Banner instance
     *
     * @return Null if no QB loaded
     */
    public AdNetwork getAdNetwork() {
        String adNetworkType = null;
        // With no response or no class name, getByBannerClassName receives null.
        if (getAdResponse() != null && getAdResponse().getCustomEventClassName() != null) {
            adNetworkType = getAdResponse().getCustomEventClassName();
        }

        return AdNetwork.getByBannerClassName(adNetworkType);
    }

    /**
     * Disables auto-refresh and starts loading the Quick Banner.
     */
    public void initAndLoad() {
        setAutorefreshEnabled(false);

        int flag = BuildFlags.flag;
        throw null;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Callback listener for QB usage
     */
    public interface QuickBannerListener {
        /**
         * Called in case of failed loading attempt.
         *
         * @param adNetwork
         * @param error
         */
        void onQuickBannerFailed(AdNetwork adNetwork, MoPubErrorCode error);

        /**
         * Called when the Quick Banner is ready, with its refresh time.
         *
         * @param refreshTimeMillis
         */
        void onQuickBannerReady(Integer refreshTimeMillis);

        /**
         * Called when ad view is ready to show.
         *
         * @param adView
         * @param layoutParams
         */
        void quickAdViewReady(View adView, ViewGroup.LayoutParams layoutParams);
    }
}
