/*
 * Holds the two parsed lists of a config document: distribution entries wrapping AppConfig under
 * the app key and entries wrapping Config under platforms. The getters return the lists
 * themselves, and either one is null when its key was absent.
 */
package com.brivirel.android.config;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ConfigHolder {
    @SerializedName("platforms")
    ArrayList<DistributionConfig<Config>> platformDistributionConfigs;

    @SerializedName("app")
    ArrayList<DistributionConfig<AppConfig>> appConfigs;

    public ArrayList<DistributionConfig<AppConfig>> getAppConfigs() {
        return appConfigs;
    }

    public ArrayList<DistributionConfig<Config>> getPlatformDistributionConfigs() {
        return platformDistributionConfigs;
    }

    public void setAppConfigs(ArrayList<DistributionConfig<AppConfig>> appConfigs) {
        this.appConfigs = appConfigs;
    }

    public void setPlatformDistributionConfigs(ArrayList<DistributionConfig<Config>> platformDistributionConfigs) {
        this.platformDistributionConfigs = platformDistributionConfigs;
    }
}
