package com.brivirel.android.config;

import android.content.res.AssetManager;

import app.ApplicationHolder;

import com.google.gson.internal.Excluder;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.reflect.TypeToken;
import com.vimeo.stag.generated.Stag;

import gson.FieldNamingPolicy;
import gson.Gson;
import gson.LongSerializationPolicy;
import gson.ToNumberStrategy;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

import lombok.SneakyThrows;

import platform.PlatformInit;

import app.support.ContextUtil;

/**
 * Reads the bundled platforms_config.json asset and parses it into a ConfigHolder using a Gson set
 * up with the Stag adapter factory.
 */
public class ConfigHolderFactory {

    @SneakyThrows
    public ConfigHolder getConfigHolder(PlatformInit platformInit) {
        final AssetManager assets = ApplicationHolder.application.getAssets();
        // A null platformInit throws NullPointerException here, after the assets handle is fetched
        // but before the file is opened.
        Objects.requireNonNull(platformInit);
        // A missing asset throws IOException, which @SneakyThrows rethrows unchecked without
        // declaring it.
        final InputStream is = assets.open("platforms_config.json");
        return parseConfig(is);
    }

    private ConfigHolder parseConfig(InputStream is) throws UnsupportedEncodingException  {
        // Default Gson setup with the Stag type adapter factory registered
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ToNumberStrategy objectToNumberStrategy = Gson.DEFAULT_OBJECT_TO_NUMBER_STRATEGY;
        ToNumberStrategy numberToNumberStrategy = Gson.DEFAULT_NUMBER_TO_NUMBER_STRATEGY;
        LinkedList reflectionFilters = new LinkedList<>();
        // Stag.Factory is the only user factory, so every config type is read through its
        // generated adapter.
        factories.add(new Stag.Factory());
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Gson puts later-registered factories first, hence the reversal; with one factory it
        // changes nothing.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        boolean supportsSqlTypes = SqlTypesSupport.SUPPORTS_SQL_TYPES;
        HashMap instanceCreatorsCopy = new HashMap(instanceCreators);
        ArrayList factoriesCopy = new ArrayList(factories);
        ArrayList hierarchyFactoriesCopy = new ArrayList(hierarchyFactories);
        ArrayList reflectionFiltersCopy = new ArrayList(reflectionFilters);
        Gson mParseHeadersGson = new Gson(excluder, fieldNamingPolicy, instanceCreatorsCopy, longSerializationPolicy,
                factoriesCopy, hierarchyFactoriesCopy, allFactories, objectToNumberStrategy, numberToNumberStrategy,
                reflectionFiltersCopy);
        // The stream is decoded as UTF-8; malformed JSON makes fromJson throw.
        final Object fromJson = mParseHeadersGson.fromJson( new InputStreamReader(is, "UTF-8"), TypeToken.get(ConfigHolder.class));
        return ContextUtil.classOf(ConfigHolder.class).cast(fromJson);
    }
}
