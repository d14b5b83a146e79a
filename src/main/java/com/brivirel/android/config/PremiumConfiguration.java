package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum PremiumConfiguration {
    @SerializedName("free")
    FREE,
    @SerializedName("paid")
    PAID,
    @SerializedName("premium")
    PREMIUM,
    /**
     * The JSON name "premium_hacked" maps to FREE_HACKED; the adapter's tables repeat this
     * pairing.
     */
    @SerializedName("premium_hacked")
    FREE_HACKED,
    @SerializedName("paid_hacked")
    PAID_HACKED,
    @SerializedName("migrated_from_paid")
    MIGRATED_FROM_PAID,
}
