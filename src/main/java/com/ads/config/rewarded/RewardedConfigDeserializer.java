/*
 * Builds a RewardedConfig from a JSON object with an enabled flag, on only for the integer 1, and
 * phone and tablet ad unit strings. Each field is set only when its key is present.
 */
package com.ads.config.rewarded;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ads.config.rewarded.RewardedConfig;

import java.lang.reflect.Type;

public class RewardedConfigDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseConfig(json);
    }

    /**
     * getAsJsonObject throws if the element is not an object, and getAsString or getAsInt throws
     * on a value of the wrong shape.
     */
    public RewardedConfig parseConfig(JsonElement element) {
        RewardedConfig config = new RewardedConfig(null);
        JsonObject configAsJsonObject = element.getAsJsonObject();
        if (configAsJsonObject.has("enabled"))
            config.enabled = configAsJsonObject.get("enabled").getAsInt() == 1;
        if (configAsJsonObject.has("phone_adunit"))
            config.phoneAdUnit = configAsJsonObject.get("phone_adunit").getAsString();
        if (configAsJsonObject.has("tablet_adunit"))
            config.tabletAdUnit = configAsJsonObject.get("tablet_adunit").getAsString();
        return config;
    }
}
