package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "adjust" section of a platforms config: the Adjust app token and the app secret parts.
 */
public class AdjustConfig {
    @SerializedName("app_token")
    public String adjustAppToken;

    @SerializedName("secret_id")
    public Long secretId;

    @SerializedName("info1")
    public Long info1;

    @SerializedName("info2")
    public Long info2;

    @SerializedName("info3")
    public Long info3;

    @SerializedName("info4")
    public Long info4;
}
