/*
 * Starts the Houston module only when the app configuration has a Houston section; otherwise it
 * just logs that the section is absent. The app's init provider must also implement
 * HoustonExtender, which supplies the app info, logger, settings, component holder and extension
 * used to build the module. A HoustonInitializer is created from the configured id, secret and
 * backend URL, and it is initialized before the component is built around it. The component is
 * then registered with the holder and wrapped in a HoustonTrigger added to the shared
 * TriggerManager.
 */
package com.brivirel.android.houston;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.AppComponents;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.config.HoustonConfig;
import com.brivirel.android.init.AppInitProvider;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;
import com.brivirel.android.trigger.TriggerManager;

/**
 * Automated module initializer.
 */
@Keep
public class HoustonModule implements ModuleInitializer {
    @Override
    public void initModule(Application app, AppConfig appConfig) {
        HoustonConfig config = appConfig.getHoustonConfig();
        if (config == null) {
            ModuleType.Houston.logModuleConfigAbsent();
        } else {
            AppInitProvider provider = AppComponents.initProvider;
            // Throws instead of continuing, because every later step needs the dependencies that
            // the extender provides.
            if (!(provider instanceof HoustonExtender))
                throw new RuntimeException("Please extend HoustonExtenderApi in your infrastructure provider to support houston");
            HoustonExtender extension = (HoustonExtender) provider;
            HoustonInitializer initializer = new HoustonInitializer(
                    config.getAppId(),
                    config.getAppSecret(),
                    config.getBackendUrl(),
                    extension.getAppInfo(),
                    extension.getLogger()
            );
            // init runs before the builder, so the component receives an already initialized
            // HoustonInitializer.
            initializer.init(app);
            HoustonComponent component = new HoustonComponentBuilder.Builder<>()
                    .setApplication(app)
                    .setInitializer(initializer)
                    .setComponentHolder(extension.getComponentHolder())
                    .setSettings(extension.getSettings())
                    .setCoreComponents(AppComponents.instance.getCoreComponents())
                    .setExtension(extension.getExtension())
                    .build();
            // The component is registered before the trigger is added, so it is already in the
            // holder when the trigger holds it.
            extension.getComponentHolder().register(component);
            TriggerManager.instance.addTrigger(new HoustonTrigger(component));
        }
    }
}
