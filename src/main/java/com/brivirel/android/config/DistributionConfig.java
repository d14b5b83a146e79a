/*
 * Pairs a DistributionType with a list of configs of element type T; the fields are
 * package-private so DistributionConfig$TypeAdapter in this package assigns them directly, while
 * other code uses the getters and setters.
 */
package com.brivirel.android.config;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DistributionConfig<T extends ValidConfig> {

    @SerializedName("distribution_type")
    DistributionType distributionType;
    @SerializedName("configs")
    ArrayList<T> configs;

    public ArrayList<T> getConfigs() {
        return configs;
    }

    public DistributionType getDistributionType() {
        return distributionType;
    }

    public void setConfigs(ArrayList<T> configs) {
        this.configs = configs;
    }

    public void setDistributionType(DistributionType distributionType) {
        this.distributionType = distributionType;
    }
}
