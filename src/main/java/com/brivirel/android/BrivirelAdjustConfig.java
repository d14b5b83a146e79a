/*
 * Extends AdjustConfig with fixed defaults: event buffering off, sending in background on, and
 * verbose logging in the sandbox environment. When a support module is present, session success
 * and failure listeners forward the current adid to it. Attribution changes always go through one
 * owned AttributionListener. Callers attach their own listener to it with
 * attachOnAttributionChangedListener, and setOnAttributionChangedListener logs an error for any
 * other listener.
 */
package com.brivirel.android;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.module.ModuleBuilder;
import com.brivirel.android.module.ModuleType;

import timber.log.Timber;

/**
 * {@link AdjustConfig} with default settings.
 */
public class BrivirelAdjustConfig extends AdjustConfig {

    /**
     * Built by class name for the Analytics module type, with NoOpAdjustSupport supplied as the
     * fallback.
     */
    @Nullable
    public AdjustSupport mAdjustSupport =
            (AdjustSupport) new ModuleBuilder()
                    .forType(ModuleType.Analytics)
                    .withClassName("com.brivirel.android.support.PlatformsAdjustSupportImpl")
                    .withFallback(new NoOpAdjustSupport())
                    .build();

    @NonNull
    public final AttributionListener mAttributionListener;

    public BrivirelAdjustConfig(
            Context context,
            String appToken,
            String environment
    ) {
        super(context, appToken, environment);
        setEventBufferingEnabled(false);
        setSendInBackground(true);

        // Field initializers have already run after super() returns, so this check sees the built
        // module. The session listeners are registered only when it is non-null.
        if (mAdjustSupport != null) {
            setOnSessionTrackingSucceededListener(this::onSessionSucceeded);
            setOnSessionTrackingFailedListener(this::onSessionFailed);
        }

        if (AdjustConfig.ENVIRONMENT_SANDBOX.equals(environment)) {
            setLogLevel(LogLevel.VERBOSE);
        }

        mAttributionListener = new AttributionListener();
        setOnAttributionChangedListener(mAttributionListener);
    }

    /**
     * Success and failure both report Adjust.getAdid(), so the support module receives the adid
     * after every tracked session attempt.
     */
    private void onSessionSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
        String adid = Adjust.getAdid();
        mAdjustSupport.sendAdid(adid);
    }

    private void onSessionFailed(AdjustSessionFailure adjustSessionFailure) {
        String adid = Adjust.getAdid();
        mAdjustSupport.sendAdid(adid);
    }

    @Keep
    public void attachOnAttributionChangedListener(OnAttributionChangedListener listener) {
        mAttributionListener.setListener(listener);
    }

    /**
     * Only the constructor's own call, which passes mAttributionListener, reaches Adjust. Any
     * other listener just produces an error log and is not registered.
     */
    @Override
    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        if (listener == mAttributionListener) {
            super.setOnAttributionChangedListener(listener);
        } else {
            Timber.e("Please set up AttributionChangedListener via attachOnAttributionChangedListener()");
        }
    }
}
