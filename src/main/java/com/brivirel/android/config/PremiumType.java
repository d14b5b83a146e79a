package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * JSON names are the lower-case constant names.
 */
public enum PremiumType {
    @SerializedName("subscription_only") SUBSCRIPTION_ONLY,
    @SerializedName("inapp_only") INAPP_ONLY,
    @SerializedName("full") FULL;
}
