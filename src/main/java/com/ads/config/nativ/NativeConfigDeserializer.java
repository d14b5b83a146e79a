/*
 * Builds a NativeConfig from a flat JSON object: an enabled flag that is on only for the integer
 * 1, plus phone and tablet ad unit strings in regular and small sizes. Each field is set only when
 * its key is present.
 */
package com.ads.config.nativ;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ads.config.nativ.NativeConfig;

import java.lang.reflect.Type;

public class NativeConfigDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The type argument and context are unused; the result is always a NativeConfig.
        return parseConfig(json);
    }

    public NativeConfig parseConfig(JsonElement element) {
        NativeConfig config = new NativeConfig(null);
        JsonObject configAsJsonObject = element.getAsJsonObject();
        if (configAsJsonObject.has("enabled"))
            config.enabled = configAsJsonObject.get("enabled").getAsInt() == 1;
        if (configAsJsonObject.has("phone_adunit"))
            config.phoneAdUnit = configAsJsonObject.get("phone_adunit").getAsString();
        if (configAsJsonObject.has("tablet_adunit"))
            config.tabletAdUnit = configAsJsonObject.get("tablet_adunit").getAsString();

        // The small units are read independently of the regular ones, so either pair may be set
        // without the other.
        if (configAsJsonObject.has("phone_adunit_small"))
            config.phoneAdUnitSmall = configAsJsonObject.get("phone_adunit_small").getAsString();
        if (configAsJsonObject.has("tablet_adunit_small"))
            config.tabletAdUnitSmall = configAsJsonObject.get("tablet_adunit_small").getAsString();

        return config;
    }
}
