package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "analytics" section of a platforms config: sandbox and production keys, app id and app key.
 */
public class AnalyticsConfig {
    @SerializedName("sandbox_key")
    String sandboxKey;

    @SerializedName("production_key")
    String productionKey;

    @SerializedName("app_id")
    String appId;

    @SerializedName("app_key")
    String appKey;

    public String getSandboxKey() {
        return sandboxKey;
    }

    public String getProductionKey() {
        return productionKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
