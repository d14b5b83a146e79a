/*
 * Starts the Adjust SDK for the application and gives it session callback parameters that identify
 * the install and the device. initModule builds a BrivirelAdjustConfig from the app settings and
 * optionally adds the app secret and an attribution listener. It then calls Adjust.onCreate, adds
 * ldtrackid, fetches device identifiers on a background thread and registers lifecycle callbacks.
 * trackLdTrackId acts only while AnalyticsPrefs holds no ldTrackId and then stores one, while
 * trackSubLdTrackId sends an event on every call.
 */
package com.brivirel.android;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.config.AdjustSettings;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.event.prefs.AnalyticsPrefs;
import com.brivirel.android.ext.LdTrackIdTracker;
import com.brivirel.android.init.AppInitProvider;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.bigfoot.DeviceIdProvider;
import com.brivirel.device.info.DeviceInfoProvider;

import timber.log.Timber;

/**
 * Initialize Adjust SDK.
 */
@Keep
public class AdjustInitModule implements ModuleInitializer, LdTrackIdTracker {

    /**
     * Identifiers are fetched on a separate thread so initModule does not wait for them. An
     * exception is only logged at debug level: if the first lookup fails neither parameter is
     * added, and if the second fails only device_id is added.
     */
    private void setupDeviceId() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Adjust.addSessionCallbackParameter("device_id", DeviceIdProvider.INSTANCE.getDeviceId());
                    Adjust.addSessionCallbackParameter("idfv", DeviceInfoProvider.INSTANCE.getIdfv());
                } catch (Exception e) {
                    Timber.d("Error during adjust device id setup: %s", e.getMessage());
                }
            }
        }.start();
    }

    @Override
    public void initModule(Application application, AppConfig appConfig) {
        AppInitProvider initProvider = AppComponents.initProvider;
        AdjustSettings adjustSettings = appConfig.adjustSettings();
        // The environment follows initProvider.isSandbox(). BrivirelAdjustConfig turns on verbose
        // logging only for sandbox.
        final BrivirelAdjustConfig config = new BrivirelAdjustConfig(application,
                adjustSettings.getAppToken(),
                initProvider.isSandbox() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        // The secret id and the four info values are passed together, and only when the settings
        // report an app secret.
        if (adjustSettings.hasAppSecret()) {
            config.setAppSecret(
                    adjustSettings.getSecretId(),
                    adjustSettings.getInfo1(),
                    adjustSettings.getInfo2(),
                    adjustSettings.getInfo3(),
                    adjustSettings.getInfo4()
            );
        }
        // Only an AttributionAwareInitProvider supplies a listener. It is attached through
        // attachOnAttributionChangedListener because the config rejects listeners passed to
        // setOnAttributionChangedListener.
        if (initProvider instanceof AttributionAwareInitProvider) {
            config.attachOnAttributionChangedListener(((AttributionAwareInitProvider) initProvider).getAttributionListener());
        }
        Adjust.onCreate(config);

        // The configured ldTrackId wins, and the value stored earlier by trackLdTrackId is the
        // fallback. When both are empty, no ldtrackid parameter is added.
        String ldTrackId = appConfig.ldTrackId();
        if (TextUtils.isEmpty(ldTrackId)) {
            ldTrackId = AnalyticsPrefs.getInstance(AppContext.INSTANCE.getContext().getApplicationContext()).ldTrackId().get();
        }
        if (!TextUtils.isEmpty(ldTrackId)) {
            Adjust.addSessionCallbackParameter("ldtrackid", ldTrackId);
        }

        setupDeviceId();

        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    @Override
    public void trackLdTrackId(String ldTrackId, AppConfig appConfig) {
        Timber.d("tracking %s to adjust", ldTrackId);
        AppContext appContext = AppContext.INSTANCE;
        String prevLdTrackId = AnalyticsPrefs.getInstance(appContext.getContext().getApplicationContext()).ldTrackId().get();

        // Acts only the first time. Once a value is stored, later ids, even different ones, are
        // neither sent nor stored.
        if (TextUtils.isEmpty(prevLdTrackId)) {
            Adjust.addSessionCallbackParameter("ldtrackid", ldTrackId);

            AdjustEvent adjustEvent = new AdjustEvent(appConfig.events().getLdTrackToken());
            adjustEvent.addCallbackParameter("ldtrackid", ldTrackId);
            Adjust.trackEvent(adjustEvent);

            // The id is saved after the event is queued, and from then on the empty check above
            // skips every later call.
            AnalyticsPrefs.getInstance(appContext.getContext().getApplicationContext())
                    .ldTrackId().set(ldTrackId);
        }
    }

    @Override
    public void trackSubLdTrackId(String subLdTrackId, AppConfig appConfig) {
        Timber.d("tracking subldtrack %s to adjust", subLdTrackId);
        AdjustEvent adjustEvent = new AdjustEvent(appConfig.events().getSubLdTrackToken());
        adjustEvent.addCallbackParameter("subldtrackid", subLdTrackId);
        Adjust.trackEvent(adjustEvent);
    }
}
