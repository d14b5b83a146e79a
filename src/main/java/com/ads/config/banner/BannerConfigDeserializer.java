/*
 * Builds a BannerConfig from a JSON object by copying each known key only when it is present, so a
 * missing key leaves whatever value the new BannerConfig already holds. Flags count as on only for
 * the integer 1, and every time value arrives in seconds and is stored in milliseconds. The nested
 * "precache" and "quick_banner" objects fill their own groups of fields. Per-country maps in both
 * places go through parseIntervalMap.
 */
package com.ads.config.banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ads.config.banner.BannerConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BannerConfigDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // The target type and context are ignored; every call returns a BannerConfig whatever type
        // was requested.
        return parseConfig(json);
    }

    /**
     * getAsJsonObject throws if the element is not a JSON object, so an array or primitive at the
     * top level fails here instead of returning a partial config.
     */
    public BannerConfig parseConfig(JsonElement element) {
        BannerConfig config = new BannerConfig(null);
        JsonObject configAsJsonObject = element.getAsJsonObject();
        // Only the value 1 turns the flag on; 0, 2 or -1 all give false, and a non-numeric value
        // makes getAsInt throw.
        if (configAsJsonObject.has("enabled"))
            config.enabled = configAsJsonObject.get("enabled").getAsInt() == 1;
        if (configAsJsonObject.has("phone_adunit"))
            config.phoneAdUnit = configAsJsonObject.get("phone_adunit").getAsString();
        if (configAsJsonObject.has("tablet_adunit"))
            config.tabletAdUnit = configAsJsonObject.get("tablet_adunit").getAsString();
        // An empty object here replaces the field with an empty map, which differs from leaving
        // the key out.
        if (configAsJsonObject.has("custom_refresh_intervals"))
            config.customRefreshIntervals = parseIntervalMap(configAsJsonObject.getAsJsonObject("custom_refresh_intervals"));

        if (configAsJsonObject.has("precache")) {
            JsonObject subconfig = configAsJsonObject.getAsJsonObject("precache");
            if (subconfig.has("enabled"))
                config.precacheEnabled = subconfig.get("enabled").getAsInt() == 1;
            // Seconds become milliseconds, e.g. 30 gives 30000. The long literal makes the product
            // a long, so large values do not wrap as int.
            if (subconfig.has("interval"))
                config.precacheInterval = subconfig.get("interval").getAsInt() * 1000L;
            if (subconfig.has("interval_by_country")) {
                config.intervalByCountry = parseIntervalMap(subconfig.getAsJsonObject("interval_by_country"));
            }
        }
        if (configAsJsonObject.has("quick_banner")) {
            JsonObject subconfig = configAsJsonObject.getAsJsonObject("quick_banner");
            if (subconfig.has("enabled"))
                config.quickBannerEnabled = subconfig.get("enabled").getAsInt() == 1;
            if (subconfig.has("phone_adunit"))
                config.quickPhoneAdUnit = subconfig.get("phone_adunit").getAsString();
            if (subconfig.has("tablet_adunit"))
                config.quickTabletAdUnit = subconfig.get("tablet_adunit").getAsString();

            // Same seconds-to-milliseconds scaling as the precache interval, e.g. 5 gives 5000.
            if (subconfig.has("load_time_limit"))
                config.quickLoadTimeLimit = subconfig.get("load_time_limit").getAsInt() * 1000L;
            if (subconfig.has("load_time_limit_by_country")) {
                config.loadTimeLimitByCountry = parseIntervalMap(subconfig.getAsJsonObject("load_time_limit_by_country"));
            }
        }

        return config;
    }

    /**
     * Keeps each key as given and scales each value from seconds to milliseconds, e.g. {"US": 15,
     * "DE": 20} gives {US=15000, DE=20000}. An empty object gives an empty map, and a non-numeric
     * value makes getAsInt throw.
     */
    public final Map<String, Long> parseIntervalMap(JsonObject intervalByCountry) {
        Map<String, Long> result = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> entries = intervalByCountry.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            result.put(entry.getKey(), entry.getValue().getAsInt() * 1000L);
        }
        return result;
    }
}
