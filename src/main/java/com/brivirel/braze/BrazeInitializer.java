/*
 * Configures and starts Braze only when the registered platform is a BrazePlatform. It picks the
 * API key from ModulesConfig according to the platform's usePrimaryApiKey, fills a
 * BrazeConfigBuilder with fixed settings plus the sender id and key, and hands the platform's
 * noCreativeListener to the BrazeModule singleton. The one-time start is guarded by
 * BrivirelSdk.brazeInitialized, which is set only after those steps finish. That start covers the
 * i.h.a.a call, the lifecycle callbacks and the in-app message listener.
 */
package com.brivirel.braze;

import android.app.Application;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.module.ModuleInitializer;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

import sdk.platform.analytics.base.BaseAnalyticsPlatform;
import sdk.platform.braze.BrazeConfigBuilder;
import sdk.platform.braze.BrazeModule;
import sdk.platform.braze.BrazePlatform;
import sdk.platform.core.ApplicationHolder;
import sdk.platform.core.PlatformRegistry;
import sdk.platform.core.modules.ModulesConfig;
import sdk.platform.core.provider.Platform;
import i.h.d;
import i.h.m.a;
import i.h.s.c;
import i.h.s.i_2;

/**
 * Module initializer that configures and starts the Braze SDK.
 */
public class BrazeInitializer implements ModuleInitializer {

    /**
     * Initializes Braze
     *
     * @param app    - application context
     * @param config - braze module config
     */
    @Override
    public void initModule(Application app, ModulesConfig config) {
        Platform idProvider = PlatformRegistry.instance.getPlatform();
        // With any other platform the method returns without touching Braze.
        if (idProvider instanceof BrazePlatform) {
            // The key is chosen according to mode
            String brazeApiKey;
            if (idProvider.usePrimaryApiKey()) {
                brazeApiKey = config.braze.primaryApiKey;
            } else {
                brazeApiKey = config.braze.secondaryApiKey;
            }
            // Init braze
            a.b brazeConfigBuilder = new BrazeConfigBuilder();
            String fcmSenderId = config.braze.fcmSenderId;
            brazeConfigBuilder.t = false;
            brazeConfigBuilder.e = "sdk.iad-03.braze.com";
            brazeConfigBuilder.m = 0;
            brazeConfigBuilder.k = 1;
            brazeConfigBuilder.x = true;
            // When this check fails, the sender id field is left unset and the build continues
            // with the message shown.
            if (!i_2.e(fcmSenderId)) {
                brazeConfigBuilder.i = fcmSenderId;
            } else {
                c.b(a.a(),
                        "Cannot set Firebase Cloud Messaging Sender Id to null or empty string. Firebase Cloud Messaging Sender Id field not set");
            }
            // A rejected key is handled the same way: the config is still built, just without an
            // API key.
            if (!i_2.d(brazeApiKey)) {
                brazeConfigBuilder.a = brazeApiKey;
            } else {
                c.b(a.a(), "Cannot set Braze API key to null or blank string. API key field not set");
            }
            BrazePlatform brazePlatform = (BrazePlatform) idProvider;
            brazeConfigBuilder.c = "ic_notification";
            brazeConfigBuilder.r = false;
            // The builder is read here, so every builder field must be set above this line.
            a brazeConfig = new a(brazeConfigBuilder, null);
            BrazeModule brazeModule = BrazeModule.getInstance();
            // This runs before the initialized check, so every call replaces the module's listener
            // even when Braze is already running.
            brazeModule.noCreativeListener = ((BaseAnalyticsPlatform) brazePlatform).noCreativeListener;
            // Boolean.TRUE.equals treats a null flag as not initialized, so the first call goes
            // through.
            if (!Boolean.TRUE.equals(BrivirelSdk.brazeInitialized.i())) {
                Application application = ApplicationHolder.app;
                for (p0.a.a.b tree : p0.a.a.a()) {
                }

                i.h.a.a(application.getApplicationContext(), brazeConfig);
                application.registerActivityLifecycleCallbacks(new d());
                AppboyInAppMessageManager inAppMessageManager =
                        AppboyInAppMessageManager.getInstance();
                inAppMessageManager.setCustomInAppMessageManagerListener(
                        brazeModule.inAppMessageManagerListener);
                // The flag is set last, so if any step above throws, it stays unset and the next
                // call tries the whole start again.
                BrivirelSdk.brazeInitialized.a(true);
            }
        }
    }
}
