package com.brivirel.android.config;

import android.content.res.AssetManager;

import app.codec.primary.AppContextHolder;
import app.platform.init.PlatformConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

/**
 * Reads the bundled platforms_config.json asset and parses it into a ConfigHolder with Gson.
 */
public class ConfigHolderFactory {

    public ConfigHolder getConfigHolder(PlatformConfig platformInit) throws IOException {
        final AssetManager assets = AppContextHolder.context.getAssets();
        // A null platformInit throws NullPointerException here, after the assets handle is fetched
        // but before the file is opened.
        Objects.requireNonNull(platformInit);
        // A missing asset throws IOException.
        try (final InputStream is = assets.open("platforms_config.json")) {
            return parseConfig(is);
        }
    }

    private ConfigHolder parseConfig(InputStream is) throws UnsupportedEncodingException  {
        // Gson reads every config type by reflection, following the @SerializedName keys.
        Gson mParseHeadersGson = new Gson();
        // The stream is decoded as UTF-8; malformed JSON makes fromJson throw.
        final Object fromJson = mParseHeadersGson.fromJson( new InputStreamReader(is, "UTF-8"), TypeToken.get(ConfigHolder.class));
        return ConfigHolder.class.cast(fromJson);
    }
}
