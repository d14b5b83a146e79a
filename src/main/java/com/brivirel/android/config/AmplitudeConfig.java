package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "amplitude" section of a platforms config.
 */
public class AmplitudeConfig {
    @SerializedName("api_key")
    public String apiKey;
}
