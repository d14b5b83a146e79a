/*
 * Holds settings for a transaction manager: API credentials, a server URL, a list of processor
 * names to track, an update-status flag and an attribution token. Each @SerializedName key matches
 * a key that TransactionManagerConfig$TypeAdapter reads and writes directly on these
 * package-private fields. The getters and setters hand out and store the same references without
 * copying.
 */
package com.brivirel.android.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TransactionManagerConfig {

    @SerializedName("api_secret_key")
    String apiSecretKey;

    @SerializedName("api_key")
    String apiKey;

    @SerializedName("server_url")
    String serverUrl;

    @SerializedName("trackable_processors")
    List<String> trackableProcessors;

    /**
     * Primitive, so it defaults to false and cannot show whether the key was absent.
     */
    @SerializedName("need_update_status")
    boolean needUpdateStatus;

    @SerializedName("adjust_purchase_attribution_token")
    String adjustPurchaseAttributionToken;

    public String getAdjustPurchaseAttributionToken() {
        return adjustPurchaseAttributionToken;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecretKey() {
        return apiSecretKey;
    }

    public boolean getNeedUpdateStatus() {
        return needUpdateStatus;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this config; null when the
     * key was missing or set to null.
     */
    public List<String> getTrackableProcessors() {
        return trackableProcessors;
    }

    public void setAdjustPurchaseAttributionToken(String adjustPurchaseAttributionToken) {
        this.adjustPurchaseAttributionToken = adjustPurchaseAttributionToken;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecretKey(String apiSecretKey) {
        this.apiSecretKey = apiSecretKey;
    }

    public void setNeedUpdateStatus(boolean needUpdateStatus) {
        this.needUpdateStatus = needUpdateStatus;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setTrackableProcessors(List<String> trackableProcessors) {
        this.trackableProcessors = trackableProcessors;
    }
}
