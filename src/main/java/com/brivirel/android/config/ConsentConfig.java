/*
 * Holds the two consent strings read from the app_id and app_url keys; a field stays null when its
 * key is absent.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class ConsentConfig {

    @SerializedName("app_id")
    String appId;
    @SerializedName("app_url")
    String appUrl;

    public String getAppId() {
        return appId;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
