package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

/**
 * JSON names are the lower-case constant names, except HUAWEI_CHINA, which is "huawei_cn".
 */
public enum DistributionType {
    @SerializedName("google") GOOGLE,
    @SerializedName("oem") OEM,
    @SerializedName("samsung") SAMSUNG,
    @SerializedName("amazon") AMAZON,
    @SerializedName("china") CHINA,
    @SerializedName("huawei") HUAWEI,
    @SerializedName("huawei_cn") HUAWEI_CHINA,
    @SerializedName("other") OTHER,
}
