/*
 * Holds five string settings under the JSON keys named in the @SerializedName annotations, which
 * both Gson's reflective path and HoustonConfig$TypeAdapter use; an absent key leaves its field
 * null, and the package-private fields are set directly by that adapter while code elsewhere uses
 * the getters and setters.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class HoustonConfig {

    @SerializedName("api_key")
    String apiKey;
    @SerializedName("api_secret_key")
    String apiSecretKey;
    @SerializedName("config_url")
    String configUrl;
    @SerializedName("ldtrack_adjust_event_token")
    String ldTrackAdjustEventToken;
    @SerializedName("subldtrack_adjust_event_token")
    String subldTrackAdjustEventToken;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getLdTrackAdjustEventToken() {
        return ldTrackAdjustEventToken;
    }

    public String getSubldTrackAdjustEventToken() {
        return subldTrackAdjustEventToken;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecretKey(String apiSecretKey) {
        this.apiSecretKey = apiSecretKey;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setLdTrackAdjustEventToken(String ldTrackAdjustEventToken) {
        this.ldTrackAdjustEventToken = ldTrackAdjustEventToken;
    }
}
