/*
 * A layout container that shows one native ad: onNativeLoad builds the ad's view from its renderer
 * inside an overlay-themed context, swaps out any earlier ad and view, renders it, adds it as a
 * child, marks the ad loaded and notifies the NativeAdListener. Impression and click events arrive
 * through the ad's event listener and are passed on with the network read from the view's tag. The
 * fields nativeAd, adView and loaded hold the state that onNativeLoad sets up and destroy tears
 * down. Layout choices for phones and tablets come from XML attributes or setters.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c1.c.q.a;

import com.brivirel.ads.advertiser.AdNetwork;

import g.a.b.b.b.b;

public class OptimizedMoPubNativeAd extends FrameLayout implements MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener {

    /**
     * Fifteen seconds in milliseconds, also used as the fallback when a non-positive refresh
     * interval is set.
     */
    public static final long DEFAULT_REFRESH_INTERVAL = 15 * 1000L;

    public a disposables = new a();

    /**
     * The ad currently shown; replaced and destroyed by the next onNativeLoad with a different
     * instance.
     */
    public NativeAd nativeAd;
    /**
     * The rendered child view of nativeAd; getAdNetwork reads its tag.
     */
    public View adView;

    public NativeAdListener listener;

    public long refreshInterval = DEFAULT_REFRESH_INTERVAL;
    public boolean autoRefreshEnabled;
    /**
     * Set by onVisibilityChanged when visibility-driven refresh is on.
     */
    public boolean pendingRefresh;
    public boolean loaded;

    public int customLayoutId;
    /**
     * Defaults 0 and 3 match the fallbacks in readStyledAttributes, so an XML tag without these
     * attributes behaves like code construction.
     */
    public int phoneNativeAdType = 0;
    public int tabletNativeAdType = 3;
    public boolean autoRefreshOnVisibilityChanges = true;

    /**
     * Reads the phone type from index 1, the tablet type from index 2 and the custom layout from
     * index 0; absent attributes give 0, 3 and 0. The array is recycled only after all three
     * reads.
     */
    public final void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, b.b);
        phoneNativeAdType = a.getInt(1, 0);
        tabletNativeAdType = a.getInt(2, 3);
        customLayoutId = a.getResourceId(0,0);
        a.recycle();
    }

    @Override
    public void onImpression(View view) {
        if (listener != null) {
            listener.onImpression(view, getAdNetwork());
        }
        throw null;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view, getAdNetwork());
        }
    }

    /**
     * Requires adView to be set, so it only works after onNativeLoad and before destroy; an
     * untagged view is reported as MOPUB.
     */
    public AdNetwork getAdNetwork() {
        AdNetwork tag = (AdNetwork) adView.getTag();
        return tag == null ? AdNetwork.MOPUB : tag;
    }

    /**
     * All callbacks have empty bodies, so a subclass overrides only the ones it needs.
     */
    public static abstract class NativeAdListener {
        public void onNativeLoad(OptimizedMoPubNativeAd nativeAd, AdNetwork adNetwork) {}
        public void onNativeFail(NativeErrorCode errorCode) {}
        public void onImpression(View view, AdNetwork adNetwork) {}
        public void onClick(View view, AdNetwork adNetwork) {}
    }

    public OptimizedMoPubNativeAd(@NonNull Context context) {
        super(context);

        int flags = g.a.b.a.a;
        throw null;
    }

    public OptimizedMoPubNativeAd(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);

        readStyledAttributes(context, attrs);

        int flags = g.a.b.a.a;
        throw null;
    }

    public OptimizedMoPubNativeAd(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readStyledAttributes(context, attrs);

        int flags = g.a.b.a.a;
        throw null;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When disabled, visibility changes leave pendingRefresh as it was.
        if (!autoRefreshOnVisibilityChanges) return;

        pendingRefresh = true;
    }

    public MoPubNative getMoPubNative() {
        return null;
    }

    public void setNativeAdListener(@Nullable NativeAdListener listener) {
    }

    public NativeAd getNAtiveAd() {
        return nativeAd;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return false;
    }

    public void setCustomLayoutId(@LayoutRes int layoutId) {
        customLayoutId = layoutId;
    }

    public void setPhoneNativeAdType(int phoneNativeAdType) {
        this.phoneNativeAdType = phoneNativeAdType;
    }

    public void setTabletNativeAdType(int tabletNativeAdType) {
        this.tabletNativeAdType = tabletNativeAdType;
    }

    public void setRefreshInterval(long refreshInterval) {
        // For example 0 or -5 gives 15000, while 30000 is kept as is.
        this.refreshInterval = refreshInterval > 0 ? refreshInterval : DEFAULT_REFRESH_INTERVAL;
    }

    public void setAutoRefreshOnVisibilityChanges(boolean enabled) {
        autoRefreshOnVisibilityChanges = enabled;
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        autoRefreshEnabled = enabled;
        if (autoRefreshEnabled && isShown()) {
            throw null;
        }
    }

    public void loadAd() {
    }

    public void loadAd(@NonNull RequestParameters requestParameters) {
    }

    public void forceRefresh() {
        throw null;
    }

    /**
     * The ad's event listener is cleared before it is destroyed, so no late impression or click
     * reaches this view; the listener is dropped last.
     */
    public void destroy() {
        disposables.dispose();

        if (nativeAd != null) {
            nativeAd.setMoPubNativeEventListener(null);
            nativeAd.destroy();
        }
        if (adView != null) {
            adView = null;
        }

        loaded = false;
        listener = null;
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.advertiserViewStyleOverlay, value, true);
        int styleRes = value.resourceId;
        ContextThemeWrapper alternativeStyledContext;
        if (styleRes == 0) {
            alternativeStyledContext = new ContextThemeWrapper(getContext(), R.style.AdvertiserStyle_Overlay_Default);
        } else {
            alternativeStyledContext = new ContextThemeWrapper(getContext(), styleRes);
        }

        // A reload that delivers the same instance keeps it; only a different earlier ad is
        // detached and destroyed.
        if (this.nativeAd != null && this.nativeAd != nativeAd) {
            this.nativeAd.setMoPubNativeEventListener(null);
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        // Removing the old view keeps at most one ad view as a child of this layout.
        if (adView != null) {
            this.removeView(adView);
        }
        adView = this.nativeAd.getMoPubAdRenderer().createAdView(alternativeStyledContext, this);
        this.nativeAd.prepare(adView);
        // Rendering errors are printed and swallowed, so the view is still added and the load
        // still reported.
        try {
            this.nativeAd.renderAdView(adView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Registered after rendering so impression and click callbacks come to this view.
        this.nativeAd.setMoPubNativeEventListener(this);

        g.l.b.f.b.b.z1(nativeAd.getMoPubAdRenderer(), adView);

        addView(adView);

        // Set before the callback so the listener already sees isLoaded() as true.
        loaded = true;
        if (listener != null) {
            listener.onNativeLoad(this, getAdNetwork());
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        if (listener != null) {
            listener.onNativeFail(errorCode);
        }
        throw null;
    }
}
