/*
 * Extension helpers that pick the Config matching the current platform's distribution type and
 * premium configuration, run feature-module initializers with it, and check whether a holder is
 * valid. Each lookup goes from holder to distribution entry to config entry, comparing against the
 * PlatformSettings values. Each module initializer call is wrapped by emitting the module's
 * beforeInit and afterInit marks.
 */
package com.brivirel.android.config

import android.app.Application
import app.codec.primary.AppContextHolder
import platforms.Platforms as PlatformSettings
import com.brivirel.android.module.ModuleInitializer
import feature.modules.FeatureModule

/**
 * byKey searches appConfigs while config() searches platformDistributionConfigs. Each !! throws
 * NullPointerException when a list is null, no entry matches, or the key is absent.
 */
fun ConfigHolder.byKey(key: String): String =
    appConfigs?.firstOrNull { it.distributionType == PlatformSettings.distributionType() }!!
        .configs.firstOrNull { it.premiumConfiguration == PlatformSettings.premiumConfiguration() }!!
        .keys[key]!!

fun ConfigHolder.config(): Config =
    platformDistributionConfigs?.firstOrNull { it.distributionType == PlatformSettings.distributionType() }!!
        .configs.firstOrNull { it.premiumConfiguration == PlatformSettings.premiumConfiguration() }!!

/**
 * A module without an initializer is skipped and emits no marks. The default application throws if
 * AppContextHolder.context is null.
 */
fun Config.initModuleIfExistWithConfig(module: FeatureModule, application: Application = AppContextHolder.context!!) {
    module.moduleInitializer?.let { initializer: ModuleInitializer ->
        PlatformSettings.moduleInitMarks.onNext(module.beforeInit)
        initializer.initModule(application, this)
        PlatformSettings.moduleInitMarks.onNext(module.afterInit)
    }
}

fun Config.initModulesIfExistWithConfig(vararg modules: FeatureModule) {
    for (module in modules) {
        initModuleIfExistWithConfig(module)
    }
}

internal val Config.isBillingEnabled: Boolean
    get() = transactionManagerConfig != null

internal val Config.isHoustonEnabled: Boolean
    get() = houstonConfig != null

internal val ConfigHolder.isValid: Boolean
    get() {
        val distributionConfigs = platformDistributionConfigs ?: return false
        // A null or empty list is invalid, as is any distribution with no configs or with one
        // invalid config.
        return distributionConfigs.isNotEmpty() && distributionConfigs.all { distributionConfig ->
            distributionConfig.configs.isNotEmpty() && distributionConfig.configs.all { it.isValid() }
        }
    }

internal fun DistributionConfig<ValidConfig>.isValid(): Boolean {
    return configs.isNotEmpty() && configs.all { it.isValid() }
}
