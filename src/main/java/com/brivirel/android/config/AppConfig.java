package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * An "app" entry of platforms_config.json: the app's own keys for one premium configuration.
 */
public class AppConfig implements ValidConfig {
    @SerializedName("premium_configuration")
    PremiumConfiguration premiumConfiguration;

    @SerializedName("keys")
    HashMap<String, String> keys = new HashMap<>();

    public PremiumConfiguration getPremiumConfiguration() {
        return premiumConfiguration;
    }

    public HashMap<String, String> getKeys() {
        return keys;
    }

    @Override
    public boolean isValid() {
        return premiumConfiguration != null;
    }
}
