package feature.modules

import com.brivirel.android.module.ModuleInitializer

/**
 * The platform SDK modules. A module is present when its indicator class is on the class path
 * (ModuleAvailabilityCache); its initializer is made from that class by reflection, once.
 * beforeInit and afterInit are the marks published around its initialization.
 */
enum class FeatureModule(val indicatorClass: String) {
    SessionTracker("com.brivirel.android.sessiontracker.SessionTrackerModule"),
    DeviceInfo("com.brivirel.device.info.DeviceInfoModuleInitializer"),
    Consent("com.brivirel.consent.ConsentModuleInitializer"),
    Amplitude("amplitude.AmplitudeModule"),
    Analytics("com.brivirel.android.AnalyticsModuleInitializer"),
    Braze("com.brivirel.braze.BrazeInitializer"),
    BigFoot("com.brivirel.bigfoot.BigFootModuleInitializer"),
    Am4("com.brivirel.am4.Am4ModuleInitializer"),
    Advertiser("advertiser.AdvertiserModule"),
    Adjust("com.brivirel.android.AdjustInitModule"),
    TransactionManager("com.brivirel.android.transaction.manager.TransactionManagerInitializer"),
    Auth("com.brivirel.platforms.auth.AuthModule"),
    Web("com.brivirel.android.web.WebModule"),
    Houston("com.brivirel.android.houston.HoustonModule"),
    Billing("com.brivirel.billing.client.BillingModule"),
    ;

    val beforeInit: Int get() = ordinal * 2

    val afterInit: Int get() = ordinal * 2 + 1

    /**
     * Null when the module is absent or its class is not a ModuleInitializer.
     */
    val moduleInitializer: ModuleInitializer? by lazy {
        if (!ModuleAvailabilityCache.isAvailable(this)) return@lazy null
        val moduleClass = Class.forName(indicatorClass)
        val instance = moduleClass.declaredFields.firstOrNull { it.name == "INSTANCE" }?.get(null)
            ?: moduleClass.getDeclaredConstructor().newInstance()
        instance as? ModuleInitializer
    }
}
