/*
 * Builds an InterConfig from JSON, copying top-level ad unit, pacing and per-session fields only
 * when present. An "events" object becomes a map of event names to on/off flags. An "auction"
 * object sets a numeric auction type, a coefficient, a timeout and two ad lists, "ads" and "ads2",
 * which Gson reads into AuctionAd objects. Times arrive in seconds and are stored in milliseconds.
 */
package com.ads.config.inter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import app.ads.config.inter.AuctionAd;
import app.ads.config.inter.InterConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class InterConfigDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseConfig(json);
    }

    public InterConfig parseConfig(JsonElement element) {
        InterConfig config = new InterConfig(null);
        JsonObject configAsJsonObject = element.getAsJsonObject();
        if (configAsJsonObject.has("enabled"))
            config.enabled = configAsJsonObject.get("enabled").getAsInt() == 1;
        if (configAsJsonObject.has("phone_adunit"))
            config.phoneAdUnit = configAsJsonObject.get("phone_adunit").getAsString();
        if (configAsJsonObject.has("tablet_adunit"))
            config.tabletAdUnit = configAsJsonObject.get("tablet_adunit").getAsString();
        // Seconds to milliseconds as a long, e.g. 60 gives 60000.
        if (configAsJsonObject.has("ads_shows_interval"))
            config.adsShowsInterval = configAsJsonObject.get("ads_shows_interval").getAsInt() * 1000L;
        // Taken as a plain count with no scaling.
        if (configAsJsonObject.has("ads_per_session"))
            config.adsPerSession = configAsJsonObject.get("ads_per_session").getAsInt();

        // Each event name maps to true only when its value is 1; an empty object yields an empty
        // map that replaces the field.
        if (configAsJsonObject.has("events")) {
            JsonObject events = configAsJsonObject.getAsJsonObject("events");
            Map<String, Boolean> map = new HashMap<>();
            Set<Map.Entry<String, JsonElement>> entries = events.entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                map.put(entry.getKey(), entry.getValue().getAsInt() == 1);
            }
            config.events = map;
        }

        if (configAsJsonObject.has("auction")) {
            JsonObject auction = configAsJsonObject.getAsJsonObject("auction");
            if (auction.has("type")) {
                String auctionType = auction.get("type").getAsString();
                // The match is exact and case-sensitive: "highest" gives 4, "descent" 2,
                // "parallel" 1, "random" 3, and any other string, such as "Highest" or "", gives
                // 5.
                switch (auctionType) {
                    case "highest":
                        config.auctionType = 4;
                        break;
                    case "descent":
                        config.auctionType = 2;
                        break;
                    case "parallel":
                        config.auctionType = 1;
                        break;
                    case "random":
                        config.auctionType = 3;
                        break;
                    default:
                        config.auctionType = 5;
                }
            }
            if (auction.has("am3gCoef"))
                config.am3gCoef = auction.get("am3gCoef").getAsDouble();
            // Seconds to milliseconds, e.g. 2 gives 2000.
            if (auction.has("auction_inter_timeout"))
                config.auctionInterTimeout = auction.get("auction_inter_timeout").getAsInt() * 1000L;

            // One Gson instance serves both list parses. ads and ads2 are assigned whenever
            // "auction" exists, so a missing array still replaces the field with an empty map.
            Gson gson = new Gson();
            config.ads = parseAuctionAds(gson, "ads", auction);
            config.ads2 = parseAuctionAds(gson, "ads2", auction);
        }

        return config;
    }

    /**
     * Returns an empty map when the node is absent. Otherwise each array element is read by Gson
     * into an AuctionAd; getAsJsonArray throws if the node is not an array.
     */
    public final TreeMap<Double, AuctionAd> parseAuctionAds(Gson gson, String node, JsonObject auction) {
        TreeMap<Double, AuctionAd> result = new TreeMap<>();
        if (auction.has(node)) {
            JsonArray ads = auction.getAsJsonArray(node);
            for (int i = 0; i < ads.size(); i++) {
                JsonElement element = ads.get(i);
                AuctionAd auctionAd = gson.fromJson(element, AuctionAd.class);
                // Gson returns null for a JSON null element, and this check then throws a
                // NullPointerException instead of passing null on.
                Objects.requireNonNull(auctionAd);
                result.put(null, auctionAd);
            }
        }
        return result;
    }
}
