/*
 * Sets up Amplitude when both of its keys are configured, then always builds the BrivirelSdk
 * config from the same analytics settings. When the settings are absent, it only logs that fact.
 */
package com.brivirel.android;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.brivirel.android.config.AnalyticsSettings;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.ext.LdTrackIdSetter;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;

/**
 * Initialize Amplitude and the analytics SDK.
 */
@Keep
public class AnalyticsModuleInitializer implements ModuleInitializer, LdTrackIdSetter {

    @Override
    public void initModule(Application application, AppConfig appConfig) {
        AnalyticsSettings analyticsConfig = appConfig.analyticsSettings();
        if (analyticsConfig != null) {
            final String devKey = analyticsConfig.getSandboxKey();
            final String prodKey = analyticsConfig.getProductionKey();
            // Amplitude is enabled only when both the sandbox and the production key are
            // non-empty, and the same flag is passed to BrivirelSdk.
            final boolean isAmplitudeEnabled = !TextUtils.isEmpty(prodKey) && !TextUtils.isEmpty(devKey);
            if (isAmplitudeEnabled) {
                com.amplitude.api.v config = new com.amplitude.api.v()
                        .b()
                        .c();
                // A debug build selects the sandbox key, any other build the production key. The
                // same flag also selects the value passed to k0 and the argument of u.
                final boolean debug = AppComponents.appInfo.getBuildInfo().isDebug();
                com.amplitude.api.a.a().s();
                com.amplitude.api.a.a()
                        .D(application.getApplicationContext(), debug ? devKey : prodKey)
                        .m0("https://api2.amplitude.com")
                        .k0(debug ? 2 : 5)
                        .u(debug)
                        .t(application)
                        .o0(config);
            }
            // Runs whether or not Amplitude is enabled, and takes the ldTrackId from the app
            // config as it stands at startup.
            BrivirelSdk.forApp(application)
                    .setAppId(analyticsConfig.getAppId())
                    .setAppKey(analyticsConfig.getAppKey())
                    .setLdTrackId(appConfig.ldTrackId())
                    .setAmplitudeEnabled(isAmplitudeEnabled)
                    .build();
        } else {
            ModuleType.Analytics.logModuleConfigAbsent();
        }
    }

    @Override
    public void setLdTrackId(String ldTrackId) {
        // The value is dropped if BrivirelSdk.init has not yet stored a config.
        BrivirelSdk.setLdTrackId(ldTrackId);
    }
}
