package com.mopub.mobileads;

import android.content.Context;

import c1.c.q.a;

import adsdk.bidding.core.model.AuctionAd;
import adsdk.mediation.core.BuildFlags;

/**
 * Interstitial that carries an AuctionAd for later use and owns a disposables holder released on
 * destroy.
 */
public class OptimizedInterstitial extends MoPubInterstitial {
    public AuctionAd auctionAd;
    public a disposables;

    /**
     * @param context
     * @param adUnitId
     */
    public OptimizedInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);

        disposables = new a();
    }

    /**
     * Destroy method
     */
    @Override
    public void destroy() {
        super.destroy();

        // Runs after the parent teardown, so disposables are still live while super.destroy
        // executes.
        disposables.dispose();
    }

    /**
     * Returns auction ad to be used in further interstitial
     */
    public AuctionAd getAuctionAd() {
        return auctionAd;
    }

    /**
     * Returns whether the interstitial is currently showing
     */
    public boolean isShowing() {
        return g_4 == b.SHOWING;
    }

    @Override
    public void load() {
        int flag = BuildFlags.flag;
        throw null;
    }

    /**
     * Sets auction ad used for further interstitial
     *
     * @param auctionAd
     */
    public void setAuctionAd(AuctionAd auctionAd) {
        this.auctionAd = auctionAd;
    }
}
