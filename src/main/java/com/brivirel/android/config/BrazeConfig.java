/*
 * Holds the four string settings of the braze section. Their @SerializedName keys match the ones
 * BrazeConfig$TypeAdapter uses. Unlike BigFootConfig it has setters, so code outside the package
 * can change a parsed config or build one for writing.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class BrazeConfig {

    @SerializedName("api_key_prod")
    String apiKeyProd;

    @SerializedName("api_key_debug")
    String apiKeyDebug;

    @SerializedName("fcm_sender_id")
    String fcmSenderId;

    @SerializedName("endpoint")
    String endpoint;

    public String getApiKeyProd() {
        return apiKeyProd;
    }

    public String getApiKeyDebug() {
        return apiKeyDebug;
    }

    public String getFcmSenderId() {
        return fcmSenderId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setApiKeyProd(String apiKeyProd) {
        this.apiKeyProd = apiKeyProd;
    }

    public void setApiKeyDebug(String apiKeyDebug) {
        this.apiKeyDebug = apiKeyDebug;
    }

    public void setFcmSenderId(String fcmSenderId) {
        this.fcmSenderId = fcmSenderId;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
