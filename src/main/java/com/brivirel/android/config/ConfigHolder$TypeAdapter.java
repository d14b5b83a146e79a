/*
 * Converts ConfigHolder to and from JSON. The app key holds a list of
 * DistributionConfig<AppConfig> and the platforms key a list of DistributionConfig<Config>. The
 * constructor asks gson for the element adapter of each parameterized type and wraps each in a
 * collection adapter it builds itself; write and read use only those two list adapters. Null
 * fields are not written, a null or non-object input reads as null, and unknown keys are skipped.
 */
package com.brivirel.android.config;

import adapters.TypeAdapterFactories;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * GSON type adapter for {@link com.brivirel.android.config.ConfigHolder ConfigHolder} to/from JSON
 */
public final class ConfigHolder$TypeAdapter extends TypeAdapter<ConfigHolder> {

    public static final TypeToken<ConfigHolder> TYPE_TOKEN = TypeToken.get(ConfigHolder.class);

    private final Gson mGson;

    // <editor-fold desc="Synthetic adapters for genereted object's fields">
    private final TypeAdapter<DistributionConfig<AppConfig>> mTypeAdapter0;

    /**
     * List adapter built around mTypeAdapter0. Only this adapter and mTypeAdapter3 are used by
     * write and read.
     */
    private final TypeAdapter<ArrayList<DistributionConfig<AppConfig>>> mTypeAdapter1;

    private final TypeAdapter<DistributionConfig<Config>> mTypeAdapter2;

    private final TypeAdapter<ArrayList<DistributionConfig<Config>>> mTypeAdapter3;
    // </editor-fold>

    // <editor-fold desc="JSON name mapping for ConfigHolder object's fields">
    private static final String JSON_FIELD_NAME_0 = "app";
    private static final String JSON_FIELD_NAME_1 = "platforms";
    // </editor-fold>

    @SuppressWarnings("unchecked")
    public ConfigHolder$TypeAdapter(Gson gson) {
        this.mGson = gson;

        // getParameterized keeps the type argument, so gson looks up an adapter for
        // DistributionConfig<AppConfig> rather than raw DistributionConfig. The raw TypeToken
        // variables are why the constructor suppresses unchecked warnings.
        final TypeToken typeToken0 = TypeToken.getParameterized(DistributionConfig.class, AppConfig.class);
        final TypeToken typeToken1 = TypeToken.getParameterized(DistributionConfig.class, Config.class);
        this.mTypeAdapter0 = gson.getAdapter(typeToken0);
        // Must come after mTypeAdapter0 is assigned, because the list adapter is built around that
        // element adapter; mTypeAdapter3 likewise follows mTypeAdapter2.
        this.mTypeAdapter1 = new TypeAdapterFactories.CollectionTypeAdapter(mTypeAdapter0, new TypeAdapterFactories.CollectionConstructor());
        this.mTypeAdapter2 = gson.getAdapter(typeToken1);
        this.mTypeAdapter3 = new TypeAdapterFactories.CollectionTypeAdapter(mTypeAdapter2, new TypeAdapterFactories.CollectionConstructor());

    }

    @Override
    public void write(JsonWriter out, ConfigHolder model) throws IOException {
        if (model == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // app is written before platforms, whatever the field order in ConfigHolder.
        if (model.appConfigs != null) {
            out.name(JSON_FIELD_NAME_0);
            mTypeAdapter1.write(out, model.appConfigs);
        }

        if (model.platformDistributionConfigs != null) {
            out.name(JSON_FIELD_NAME_1);
            mTypeAdapter3.write(out, model.platformDistributionConfigs);
        }

        out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ConfigHolder read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                break;
            default:
                in.skipValue();
                return null;
        }
        final ConfigHolder model = new ConfigHolder();
        while (in.hasNext()) {
            // Either key may be missing, which leaves its list null rather than empty. A repeated
            // key replaces the earlier list.
            switch (in.nextName()) {
                case JSON_FIELD_NAME_0:
                    model.appConfigs = mTypeAdapter1.read(in);
                    break;
                case JSON_FIELD_NAME_1:
                    model.platformDistributionConfigs = mTypeAdapter3.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return model;
    }

}
