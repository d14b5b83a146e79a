package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "ads" section of a platforms config.
 */
public class AdvertiserConfig {
    @SerializedName("enabled")
    public boolean enabled;
}
