/*
 * Static entry points for rewarded video ads: checking, showing and setting the listener pass
 * straight to MoPubRewardedVideos, and clearing the listener also resets the shared disposables.
 */
package com.mopub.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c1.c.q.a;

import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

public class OptimizedMoPubRewardedVideos {

    public static a disposables = new a();

    public static void loadRewardedVideo(@NonNull final String adUnitId) {
        int flags = g.a.b.a.a;
        throw null;
    }

    public static boolean hasRewardedVideo(@NonNull final String adUnitId) {
        return MoPubRewardedVideos.hasRewardedVideo(adUnitId);
    }

    public static void showRewardedVideo(@NonNull final String adUnitId) {
        MoPubRewardedVideos.showRewardedVideo(adUnitId);
    }

    public static void setRewardedVideoListener(@Nullable MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.setRewardedVideoListener(listener);

        // Only a null listener disposes the shared container and puts a new one in its place; a
        // non-null listener leaves it untouched.
        if (listener == null) {
            disposables.dispose();
            disposables = new a();
        }
    }
}
