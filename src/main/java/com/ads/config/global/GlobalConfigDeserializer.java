/*
 * Builds a GlobalConfig from a flat JSON object of switches and one delay, copying each key only
 * when present. Each switch is on only when its value is the integer 1. The delay arrives in
 * seconds and is stored in milliseconds.
 */
package com.ads.config.global;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ads.config.global.GlobalConfig;

import java.lang.reflect.Type;

public class GlobalConfigDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The requested type and context are not used; the result is always a GlobalConfig.
        return parseConfig(json);
    }

    public GlobalConfig parseConfig(JsonElement element) {
        GlobalConfig config = new GlobalConfig(null);
        JsonObject configAsJsonObject = element.getAsJsonObject();
        // Each flag below follows the same rule: present and equal to 1 gives true, present with
        // any other integer gives false, and absent leaves the field untouched.
        if (configAsJsonObject.has("location"))
            config.location = configAsJsonObject.get("location").getAsInt()==1;
        if (configAsJsonObject.has("viewability"))
            config.viewability = configAsJsonObject.get("viewability").getAsInt()==1;
        if (configAsJsonObject.has("bidding"))
            config.bidding = configAsJsonObject.get("bidding").getAsInt()==1;
        if (configAsJsonObject.has("prevent_auto_redirect"))
            config.preventAutoRedirect = configAsJsonObject.get("prevent_auto_redirect").getAsInt()==1;
        // Seconds to milliseconds, e.g. 3 gives 3000. Unlike the other files this multiplies by an
        // int 1000, so the product is an int.
        if (configAsJsonObject.has("prevent_auto_redirect_delay"))
            config.preventAutoRedirectDelay = configAsJsonObject.get("prevent_auto_redirect_delay").getAsInt() * 1000;
        if (configAsJsonObject.has("auto_redirect_webview_data"))
            config.autoRedirectWebviewData = configAsJsonObject.get("auto_redirect_webview_data").getAsInt()==1;
        if (configAsJsonObject.has("should_show_consent"))
            config.shouldShowConsent = configAsJsonObject.get("should_show_consent").getAsInt()==1;
        return config;
    }
}
