package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "appmessages" section of a platforms config (AM4 in-app messages).
 */
public class Am4Config {
    @SerializedName("report_url")
    public String reportUrl;
}
